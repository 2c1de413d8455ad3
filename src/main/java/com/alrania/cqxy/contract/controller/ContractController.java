/*
 * Serves the contract REST endpoints and delegates each one to the ContractManager exposed as
 * baseService. Saving takes a ContractVo that wraps a Contract; whether it inserts or updates
 * depends on whether the wrapped contract already has an id. Reads return ContractVo views rather
 * than bare Contract rows. Excel import, Excel export and the batch attachment download pass the
 * servlet response or uploaded file straight to the manager. Each endpoint then returns a
 * CommonResult whose message reflects the manager's outcome or a fixed text.
 */
package com.alrania.cqxy.contract.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.contract.manager.ContractManager;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.contract.vo.ContractVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@Api(tags = "合同管理接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/contract/v1")
public class ContractController extends BaseController<ContractManager, Contract> {

    private static final Logger log = LoggerFactory.getLogger(ContractController.class);

    @PostMapping(value = "/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody ContractVo contractVo) {
        log.debug("合同管理-保存或修改数据接口请求参数：{}", contractVo);
        // contractVo.getContract() must be non-null, or the chained call throws before the
        // assertion can run. The assertion then rejects a contract that lacks a project id.
        Assert.notNull(contractVo.getContract().getProjectId(), "项目ID不能为空");
        // A null or empty id means a new contract, so saveContract runs; any non-empty id routes
        // to updateContract. The message joins the two flags: an update that returns false gives
        // 修改失败, and an insert that returns true gives 添加成功.
        boolean add = StringUtils.isEmpty(contractVo.getContract().getId());
        boolean save = add ? baseService.saveContract(contractVo) : baseService.updateContract(contractVo);
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("合同管理-保存或修改数据接口响应结果：{}", msg);
        return new CommonResult(save, msg);
    }

    @PostMapping("/importExcelData")
    @ApiOperation("S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file, String projectId) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId);
        // Problems inside the import can only surface as an exception from the manager. When the
        // call returns normally, the reply is always the fixed 导入成功.
        baseService.importExcelData(file, projectId);
        return new CommonResult("导入成功");
    }

    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bc、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<Contract> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The manager gets the servlet response together with the filter, so the export is
        // produced through that response. The CommonResult returned afterward carries only a fixed
        // message.
        baseService.exportDatatoExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    @PostMapping(value = "/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam(value = "ids") String ids) {
        log.debug("合同管理-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        // Deletion goes through removeContractByIds, not the generic deleteByIds that the other
        // controllers here use. The ids are split on commas, so "7,8" becomes the list [7, 8].
        boolean state = baseService.removeContractByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("合同管理-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    @PostMapping(value = "/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<ContractVo> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("合同管理-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        ContractVo result = baseService.getVoById(id);
        // state is false when BeanUtils.isEmpty treats the view as empty. That switches the
        // message to the no-data text, while the possibly empty result is still returned.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("合同管理-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    @PostMapping(value = "/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bc、副表 pm；传入pm.ID_切换项目")
    public CommonResult<PageList<ContractVo>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<Contract> queryFilter) {
        log.debug("合同管理-分页查询所有数据接口请求参数：{}", queryFilter);
        // Pages hold ContractVo views built by the manager. Success is reported as true no matter
        // how many rows come back.
        PageList<ContractVo> result = baseService.queryAllByPage(queryFilter);
        log.debug("合同管理-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult(true, "操作成功", result);
    }

    @PostMapping("/downloadBatch")
    @ApiOperation(value = "S-批量下载合同", notes = "必须传入项目ID，合同id可选，按指定的合同ID批量下载附件，若合同id为空，则默认打包下载该项目下所有合同的附件")
    public CommonResult downloadBatch(HttpServletResponse response,
                                      @ApiParam(name = "projectId", value = "项目ID") @RequestParam String projectId,
                                      @ApiParam(name = "contractIds", value = "合同IDs") @RequestParam(required = false) String contractIds) {
        log.debug("批量下载合同接口请求参数：{}", projectId, contractIds);
        // A missing or blank contractIds becomes an empty list, so null, "" or "  " all give []. A
        // value of "a,b" becomes [a, b]. The manager receives the response to deliver the download
        // through.
        baseService.downloadBatch(projectId, StringUtils.isBlank(contractIds) ? Collections.emptyList() : Arrays.asList(contractIds.split(",")), response);
        return new CommonResult("导出成功");
    }
}
