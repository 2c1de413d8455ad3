/*
 * Serves the fund plan endpoints and delegates storage, paging, import and export to the
 * FundPlanManager exposed as baseService. Before a save, the injected ContractManager resolves the
 * referenced contract so its name can be stored on the plan. A plan's link to a project and
 * contract comes from the request: the save body must carry a project id, and the import receives
 * project and contract ids as plain request parameters. The two Excel export endpoints take the
 * same filter and response but call different manager methods.
 */
package com.alrania.cqxy.contract.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.contract.manager.ContractManager;
import com.alrania.cqxy.contract.manager.FundPlanManager;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.contract.model.FundPlan;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Arrays;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@Api(tags = "合同管理-资金计划接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/contract/fundPlan/v1")
public class FundPlanController extends BaseController<FundPlanManager, FundPlan> {

    private static final Logger log = LoggerFactory.getLogger(FundPlanController.class);


    @Autowired
    private ProjectManagementManager pm;
    /**
     * Used only in insert, to look up the contract a fund plan references and copy its name onto
     * the plan.
     */
    @Autowired
    private ContractManager cm;


    @PostMapping(value = "/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody FundPlan fundPlan) {
        Assert.notNull(fundPlan.getProjectId(), "项目ID不能为空");
        // The add flag is computed before saveOrUpdate, so the message reflects whether the
        // incoming plan arrived with an id.
        boolean add = StringUtils.isEmpty(fundPlan.getId());
        // The contract name is filled in only when contractId is non-blank and the lookup finds a
        // contract. Otherwise contractName keeps whatever the client sent, including null.
        if (StringUtils.isNotBlank(fundPlan.getContractId())) {
            Contract contract = cm.getById(fundPlan.getContractId());
            if (null != contract) {
                fundPlan.setContractName(contract.getName());
            }
        }
        // The response reports success whenever this call returns without throwing. An empty or
        // null id gives 添加成功！ and any other id gives 修改成功！.
        baseService.saveOrUpdate(fundPlan);
        String msg = add ? "添加成功！" : "修改成功！";
        return new CommonResult<>(true, msg);
    }


    @PostMapping("/importExcelData")
    @ApiOperation("S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file, String projectId, String contractId) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId, contractId);
        // projectId and contractId arrive as plain request parameters and are passed on unchanged,
        // including when they are null. The reply is always 导入成功 unless the manager throws.
        baseService.importExcelData(file, projectId, contractId);
        return new CommonResult("导入成功");
    }

    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bra、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<FundPlan> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The manager receives the servlet response together with the filter. The returned
        // CommonResult carries only the fixed 导出成功 text.
        baseService.exportDatatoExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    @PostMapping(value = "/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam(value = "ids") String ids) {
        Assert.notNull(ids, "主键集合不能为空");
        // The comma-separated ids are split into a list, so "1,2" gives [1, 2], and are removed
        // with the generic deleteByIds. The boolean result selects between 删除成功 and 删除失败.
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("合同管理-资金计划-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    @PostMapping(value = "/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<FundPlan> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        Assert.notNull(id, "主键不能为空");
        FundPlan result = baseService.getById(id);
        // state is false when BeanUtils.isEmpty treats the loaded plan as empty, including a
        // missing row. In that case the client gets the no-data message with the empty result.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("合同管理-资金计划-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    @PostMapping(value = "/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bra、副表为pm", httpMethod = "POST")
    public CommonResult<PageList<FundPlan>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<FundPlan> queryFilter) {
        // The manager applies the filter's query group and paging. Success is reported as true
        // whatever the page contains.
        PageList<FundPlan> result = baseService.queryAllByPage(queryFilter);
        log.debug("合同管理-资金计划-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult<>(true, "操作成功", result);
    }

    @PostMapping(value = "/exportDataToExcel2")
    @ApiOperation(value = "S-导出本月数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bra、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel2(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<FundPlan> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出本月数据到Excel接口请求参数：{}", queryFilter, response);
        // This calls exportDatatoExcel2 rather than exportDatatoExcel. The filter and response are
        // the same as for the other export endpoint, and the fixed 导出成功 reply follows if nothing
        // throws.
        baseService.exportDatatoExcel2(queryFilter, response);
        return new CommonResult("导出成功");
    }
}
