/*
 * Exposes HTTP endpoints for final-account records of completion acceptance, delegating every
 * operation to the inherited AcceptanceFinalAccountsManager baseService. Unlike a project-only
 * record, each final account is tied to both a project and a contract. Save therefore demands both
 * ids, and import requires project id, contract id and contract name, which are forwarded to the
 * manager for the rows it creates. Each handler returns a CommonResult. Boolean service results
 * become the state and a matching message, and export writes through the servlet response passed
 * in.
 */
package com.alrania.cqxy.completionAcceptance.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.completionAcceptance.manager.AcceptanceFinalAccountsManager;
import com.alrania.cqxy.completionAcceptance.model.AcceptanceFinalAccounts;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Arrays;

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

/**
 * <p>
 * 决算 前端控制器
 * </p>
 *
 */
@RestController
@Api(tags = "竣工验收-决算接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/completionAcceptance/acceptanceFinalAccounts/v1")
public class AcceptanceFinalAccountsController extends BaseController<AcceptanceFinalAccountsManager, AcceptanceFinalAccounts> {

    private static final Logger log = LoggerFactory.getLogger(AcceptanceFinalAccountsController.class);

    @PostMapping(value = "/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult<String> insert(@RequestBody AcceptanceFinalAccounts acceptanceFinalAccounts) {
        log.debug("决算-保存或修改数据接口请求参数：{}", acceptanceFinalAccounts);
        // Project id is checked first. A null in either field throws IllegalArgumentException with
        // the matching message before saveOrUpdate runs, though empty strings pass.
        Assert.notNull(acceptanceFinalAccounts.getProjectId(), "项目ID不能为空");
        Assert.notNull(acceptanceFinalAccounts.getContractId(), "合同ID不能为空");

        // Decided before the save so the message describes the request: a null or empty id means
        // add, and anything else means modify.
        boolean add = StringUtils.isEmpty(acceptanceFinalAccounts.getId());
        boolean save = this.baseService.saveOrUpdate(acceptanceFinalAccounts);
        // Example: an existing id with save true yields "修改成功". No id with save false yields
        // "添加失败".
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("决算-保存或修改数据接口响应结果：{}", msg);
        // A raw CommonResult is built here although the method declares CommonResult<String>. The
        // save flag is the state and the message is the only payload.
        return new CommonResult(save, msg);

    }

    @PostMapping("/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam(value = "上传文件") @RequestParam(value = "file") MultipartFile file, @ApiParam(value = "项目ID") @RequestParam(value = "projectId") String projectId, @ApiParam(value = "合同ID") @RequestParam(value = "contractId") String contractId, @ApiParam(value = "合同名称") @RequestParam(value = "contractName") String contractName) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId, contractId, contractName);
        // All four parameters use @RequestParam with the default required setting, so Spring
        // rejects a request missing any of them before this line. Empty values still reach the
        // manager.
        baseService.importExcelData(file, projectId, contractId, contractName);
        // Returned only if importExcelData completes without throwing. Its outcome is not
        // otherwise inspected.
        return new CommonResult("导入成功");
    }

    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表-决算信息 bafa、副表-项目信息 pm、副表 合同信息 bc；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<AcceptanceFinalAccounts> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The response is passed through so the manager produces the export on it. IOException
        // propagates out of the handler as declared.
        this.baseService.exportDataToExcel(queryFilter, response);
        return new CommonResult("导出成功");

    }

    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam(name = "ids") String ids) {
        log.debug("决算-删除数据接口请求参数：{}", ids);
        // A missing ids parameter is already refused by the required @RequestParam. This guards
        // null only, so an empty string continues and splits to one empty id.
        Assert.notNull(ids, "主键集合不能为空");
        // Example: "x,y" deletes ["x","y"]. Trailing commas are discarded by String.split, so
        // "x,y," gives the same list.
        boolean state = this.baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = (state ? "删除成功" : "删除失败");
        log.debug("决算-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);

    }

    @PostMapping(value = "/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<AcceptanceFinalAccounts> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("决算-根据ID查询详情 接口请求参数：{}", id);
        // A matched /detail/{id} route always supplies the path segment, so this mainly guards
        // direct calls.
        Assert.notNull(id,"主键不能为空");
        AcceptanceFinalAccounts result = this.baseService.getById(id);
        // The state reflects whether BeanUtils.isEmpty considers the fetched entity empty. A null
        // from getById leads to false.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("决算-根据ID查询详情 接口响应结果：{}", result);
        // A not-found lookup is reported through state false and the "该ID没有对应数据" message, not
        // through an exception.
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);

    }

    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，查询条件要带上表别名：主表-决算信息 bafa、副表-项目信息 pm、副表 合同信息 bc；传入pm.ID_ 项目ID 以切换项目", httpMethod = "POST")
    public CommonResult<PageList<AcceptanceFinalAccounts>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<AcceptanceFinalAccounts> queryFilter) {
        log.debug("决算-分页查询所有数据接口请求参数：{}", queryFilter);
        // Paging, the bafa, pm and bc aliases, and project switching via pm.ID_ are handled inside
        // queryAllByPage. The handler always reports success with its page.
        PageList<AcceptanceFinalAccounts> result = this.baseService.queryAllByPage(queryFilter);
        log.debug("决算-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult<>(true,"操作成功", result);
    }

}
