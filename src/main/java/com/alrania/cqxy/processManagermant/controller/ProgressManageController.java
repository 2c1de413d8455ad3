/*
 * Serves REST endpoints for project-payment progress records: save, Excel import and export,
 * export of a payment-approval form, deletion, lookup by id, paged query, per-project
 * appropriated-amount and summary lookups, and a per-project recalculation trigger. Each handler
 * checks its required inputs with Spring's Assert, which throws IllegalArgumentException on null,
 * then delegates to the ProgressManageManager inherited as baseService and wraps the result in
 * CommonResult. The recalculation handler returns nothing. The controller keeps no state beyond
 * its logger.
 */
package com.alrania.cqxy.processManagermant.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.processManagermant.manager.ProgressManageManager;
import com.alrania.cqxy.processManagermant.model.ProgressManage;
import com.alrania.cqxy.processManagermant.vo.AppropriatedlVo;
import com.alrania.cqxy.processManagermant.vo.ProgressManageTotalVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 工程支付-进度管理的控制器类
 */
@RestController
@Api(tags = "施工管理-进度管理-工程支付接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/processManagement/progressManage/v1")
public class ProgressManageController extends BaseController<ProgressManageManager, ProgressManage> {

    private static final Logger log = LoggerFactory.getLogger(ProgressManageController.class);

    public ProgressManageController() {
    }

    /**
     * The handler requires a project id. Success is reported unconditionally, so a failure shows
     * up only if saveOrUpdateEntity throws.
     */
    @PostMapping(value = "/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult<ProgressManage> insert(@RequestBody ProgressManage progressManage) {
        log.debug("进度管理-保存或修改数据接口请求参数：{}", progressManage);
        Assert.notNull(progressManage.getProjectId(), "项目ID不能为空");
        this.baseService.saveOrUpdateEntity(progressManage);
        // The response sends back the same request object, so it carries any changes the manager
        // made to it in place.
        return new CommonResult<>(true, "数据保存成功！", progressManage);
    }

    /**
     * Unlike the change-management import, contractId is required here, and only the project and
     * contract ids are passed to the manager.
     */
    @PostMapping(value = "/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam(value = "上传文件") @RequestParam(value = "file") MultipartFile file,
                                        @ApiParam(value = "项目ID") @RequestParam(value = "projectId") String projectId,
                                        @ApiParam(value = "合同ID") @RequestParam(value = "contractId") String contractId) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId, contractId);
        this.baseService.importExcelData(file, projectId, contractId);
        return new CommonResult("导入成功");
    }

    /**
     * The manager writes the spreadsheet into the response. The filter follows the alias rules in
     * the API notes, where pm.ID_ limits the export to one project.
     */
    @PostMapping(value = "/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bcm、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProgressManage> queryFilter,
                                          HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        this.baseService.exportDataToExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }


    /**
     * This is a GET endpoint that takes the record id as a query parameter, and the manager writes
     * the approval form for that one record into the servlet response.
     */
    @GetMapping(value = "/exportApprovalForm")
    @ApiOperation(value = "S-导出项目拨（付）款申请审批单", notes = "参数说明：传入数据ID，导出对应的审批单")
    public CommonResult exportApprovalForm(@ApiParam(name = "id", value = "数据ID") @RequestParam String id,
                                           HttpServletResponse response) throws IOException {
        Assert.notNull(id, "ID不能为空！");
        this.baseService.exportApprovalForm(id, response);
        return new CommonResult("导出成功");
    }

    /**
     * The comma-separated ids are split the same way as in the change-management delete, where
     * "a,b" becomes [a, b] and trailing empty entries are dropped.
     */
    @PostMapping(value = "/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam(value = "ids") String ids) {
        log.debug("进度管理-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        boolean state = this.baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("进度管理-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    @PostMapping(value = "/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<ProgressManage> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("进度管理-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        ProgressManage result = this.baseService.getById(id);
        // A missing record gives state false and the message 该ID没有对应数据, and that result is
        // returned anyway.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("进度管理-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    @PostMapping(value = "/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，查询条件要带上表别名：主表-进度管理信息 bcm、副表-项目信息 pm、副表-合同信息 bc；" +
            "传入pm.ID_ 项目ID 以切换项目", httpMethod = "POST")
    public CommonResult<PageList<ProgressManage>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProgressManage> queryFilter) {
        log.debug("进度管理-分页查询所有数据接口请求参数：{}", queryFilter);
        PageList<ProgressManage> result = this.baseService.queryAllByPage(queryFilter);
        log.debug("进度管理-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult<>(true, "操作成功", result);
    }

    /**
     * Both the body and its projectId must be non-null, and the manager computes the amount from
     * the fields of the AppropriatedlVo.
     */
    @PostMapping(value = "/getAppropriatedl")
    @ApiOperation(value = "S-根据项目ID获取已拨款额(获取所有用途的已拨款)", httpMethod = "POST")
    public CommonResult<BigDecimal> getAppropriatedl(@ApiParam(name = "appropriatedlVo", value = "已拨款额查询参数VO") @RequestBody AppropriatedlVo appropriatedlVo) {
        Assert.notNull(appropriatedlVo, "参数不能为空！");
        Assert.notNull(appropriatedlVo.getProjectId(), "项目ID不能为空！");
        BigDecimal result = this.baseService.getAmountAppropriatedl(appropriatedlVo);
        // stripTrailingZeros normalises the scale, so 1500.50 becomes 1500.5 and 100.00 becomes
        // 1E+2.
        return new CommonResult<>(true, "已拨款额查询成功", result.stripTrailingZeros());
    }

    /**
     * The same VO type carries the projectId in and is built into the summary by the manager.
     */
    @PostMapping(value = "/getProgressManageTotalByProjectId")
    @ApiOperation(value = "S-根据项目ID查询支付汇总数据（查看界面）", httpMethod = "POST")
    public CommonResult<ProgressManageTotalVo> getProgressManageTotalByProjectId(@ApiParam(name = "progressManageTotalVo", value = "根据项目ID查询支付汇总数据参数VO") @RequestBody ProgressManageTotalVo progressManageTotalVo) {
        Assert.notNull(progressManageTotalVo, "参数不能为空");
        Assert.notNull(progressManageTotalVo.getProjectId(), "项目ID不能为空");
        return new CommonResult<>(true, "数据查询成功", this.baseService.getProgressByProjectId(progressManageTotalVo));
    }

    /**
     * This is a GET endpoint that takes the project id from the path, and the manager selects the
     * single payment record it returns.
     */
    @GetMapping(value = "/getProgressManageByProjectId/{projectId}")
    @ApiOperation(value = "S-根据项目ID查询有收款单位、账号、开户行的支付单子）", httpMethod = "GET")
    public CommonResult<ProgressManage> getProgressManageByProjectId(@ApiParam(name = "projectId", value = "项目ID") @PathVariable String projectId) {
        Assert.notNull(projectId, "参数不能为空");
        return new CommonResult<>(true, "数据查询成功", this.baseService.getProgressManageByProjectId(projectId));
    }

    /**
     * With no annotation, Spring binds projectId from a request parameter of the same name and
     * leaves it null when that parameter is absent. The method returns void, so the client gets no
     * result body.
     */
    @PostMapping(value = "/recalManage")
    @ApiOperation(value = "多线程重算工程支付",httpMethod = "POST")
    public void recalManage(String projectId){
        this.baseService.recalManage(projectId);
    }
}
