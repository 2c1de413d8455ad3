/*
 * Serves REST endpoints for change-management records: save or update, Excel import and export,
 * deletion by a comma-separated id list, lookup by id, paged query, and a per-project amount
 * total. Each handler logs its input, passes the work to the ChangeManagementManager inherited as
 * baseService from BaseController, and wraps the outcome in a CommonResult. The totalAmount
 * handler is the one exception and returns a bare BigDecimal. The controller keeps no state of its
 * own beyond its logger, and no endpoint depends on another having been called first.
 */
package com.alrania.cqxy.processManagermant.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.processManagermant.manager.ChangeManagementManager;
import com.alrania.cqxy.processManagermant.model.ChangeManagement;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.math.BigDecimal;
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
 * 变更管理的控制器类
 */
@RestController
@Api(tags = "施工管理-变更管理接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/processManagement/changeManagement/v1")
public class ChangeManagementController extends BaseController<ChangeManagementManager, ChangeManagement> {

    private static final Logger log = LoggerFactory.getLogger(ChangeManagementController.class);

    public ChangeManagementController() {
    }

    /**
     * Creates a record when the body has no id and otherwise updates it, reporting which case
     * applied and whether the save worked.
     */
    @PostMapping(value = "/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult<String> insert(@RequestBody ChangeManagement changeManagement) {
        log.debug("变更管理-保存或修改数据接口请求参数：{}", changeManagement);
        // For example, a body without an id whose save returns true produces the message 添加成功,
        // while a body with an id whose save returns false produces 修改失败.
        boolean add = StringUtils.isEmpty(changeManagement.getId());// 如果ID为空，则为添加
        // This is set on every save, including updates, so any value the client sends for this
        // flag is overwritten with "0".
        changeManagement.setIsDele("0");
        boolean save = this.baseService.saveOrUpdate(changeManagement);
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("变更管理-保存或修改数据接口响应结果：{}", msg);
        return new CommonResult<>(save, msg);
    }

    /**
     * The projectId parameter is required, but the contract id and name are optional and may reach
     * the manager as null; success is reported only when the import returns without throwing.
     */
    @PostMapping(value = "/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam(value = "上传文件") @RequestParam(value = "file") MultipartFile file,
                                        @ApiParam(value = "项目ID") @RequestParam(value = "projectId") String projectId,
                                        @ApiParam(value = "合同ID") @RequestParam(value = "contractId", required = false) String contractId,
                                        @ApiParam(value = "合同名称") @RequestParam(value = "contractName", required = false) String contractName) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId, contractId, contractName);
        this.baseService.importExcelData(file, projectId, contractId, contractName);
        return new CommonResult("导入成功");
    }

    /**
     * The manager writes the spreadsheet to the servlet response. The query-filter usage rules in
     * the API notes (table aliases bcm and pm, with pm.ID_ limiting the export to one project) are
     * enforced by the manager's query.
     */
    @PostMapping(value = "/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bcm、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ChangeManagement> queryFilter,
                                          HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        this.baseService.exportDataToExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    @PostMapping(value = "/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam(value = "ids") String ids) {
        log.debug("变更管理-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        // The string is split on commas, so "a,b" yields [a, b]. String.split drops trailing empty
        // strings, so "a,b," still yields two ids, but "a,,b" passes an empty id in the middle.
        boolean state = this.baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("变更管理-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    @PostMapping(value = "/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<ChangeManagement> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("变更管理-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        ChangeManagement result = this.baseService.getById(id);
        // An empty or null result sets state to false with the message 该ID没有对应数据, and that result
        // is still placed in the response.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("变更管理-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * The pagination and the query conditions, aliased bcm, pm and bc, come from the filter as
     * sent, and the outcome is always reported as successful.
     */
    @PostMapping(value = "/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，查询条件要带上表别名：主表-变更管理信息 bcm、副表-项目信息 pm、副表 合同信息 bc；" +
            "传入pm.ID_ 项目ID 以切换项目", httpMethod = "POST")
    public CommonResult<PageList<ChangeManagement>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ChangeManagement> queryFilter) {
        log.debug("变更管理-分页查询所有数据接口请求参数：{}", queryFilter);
        PageList<ChangeManagement> result = this.baseService.queryAllByPage(queryFilter);
        log.debug("变更管理-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult<>(true, "操作成功", result);
    }

    /**
     * The whole raw request body is used as the project id string rather than a field parsed from
     * JSON.
     */
    @PostMapping("/totalAmount")
    @ApiOperation(value = "求和变更总金额",notes = "参数说明：项目id",httpMethod = "POST")
    public BigDecimal totalAmount(@ApiParam(name = "projectId",value = "项目ID") @RequestBody String pid){
        BigDecimal result = this.baseService.sumAmount(pid);
        // A null sum, for example when the project has no rows to add up, is returned as 0, so
        // callers always receive a number.
        return result == null ? new BigDecimal("0") : result;
    }
}
