/*
 * Exposes REST endpoints for monthly project progress reports, with each handler checking or
 * adjusting the request and then delegating to the inherited baseService (the
 * ProgressManageReportManager). Saving normalises a report before persisting it: it fixes the
 * report type, strips percent signs from the image-progress text, defaults the report date, and
 * fills a missing or zero cumulative investment from a service calculation as of that date. It
 * then passes the saved report on to update the project's own record. The other handlers cover
 * Excel import and export, comma-separated bulk delete, lookup by ID, a paged query, a standalone
 * cumulative-investment query and a per-project recalculation trigger.
 */
package com.alrania.cqxy.processManagermant.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.processManagermant.manager.ProgressManageReportManager;
import com.alrania.cqxy.processManagermant.model.ProgressManageReport;
import com.alrania.cqxy.processManagermant.vo.AppropriatedlVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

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
 * 控制器：工程月报
 * <p>
 * controller需要暴露的接口：
 * <p>
 * save
 * import
 * export
 * delete byIds
 * detail
 * page
 */
@RestController
@Api(tags = "施工管理-进度管理-工程月报接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/processManagement/progressManageReport/v1")
public class ProgressManageReportController
        extends BaseController<ProgressManageReportManager, ProgressManageReport> {

    private static final Logger log = LoggerFactory.getLogger(ProgressManageReportController.class);

    /**
     * Creates a record when the body has no ID and updates otherwise; StringUtils.isEmpty treats
     * both a null ID and an empty string as new. The project ID is required, and a missing one
     * fails the assertion before anything is changed.
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert
            (@RequestBody ProgressManageReport progressManageReport) {
        log.debug("工程月报-保存或修改数据接口请求参数：{}", progressManageReport);
        Assert.notNull(progressManageReport.getProjectId(), "项目ID不能为空");
        // Every report saved through this handler gets type "2", overwriting whatever the client
        // sent.
        progressManageReport.setPortType("2");
        // 标记是添加还是修改
        boolean add = StringUtils.isEmpty(progressManageReport.getId());
        // Stores the progress without its percent sign, e.g. "45.5%" becomes "45.5"; every "%" in
        // the text is removed, not only a trailing one, and a null value stays null.
        String imageProgress = progressManageReport.getImageProgress();//形象进度
        String replaceAll = null == imageProgress ? null : imageProgress.replaceAll("%", "");
        progressManageReport.setImageProgress(replaceAll);
        // The date must be set before the block below, which formats it to look up the cumulative
        // investment; SimpleDateFormat.format would throw on a null date.
        if(null == progressManageReport.getPortDate()){
            progressManageReport.setPortDate(new Date());
        }
        // compareTo ignores scale, so 0, 0.0 and 0.00 all count as unfilled and are replaced by
        // the calculated total.
        if(progressManageReport.getProjectOvervie() == null || progressManageReport.getProjectOvervie().compareTo(BigDecimal.ZERO) == 0) {
            Date portDate = progressManageReport.getPortDate();
            // A new formatter is made per request because SimpleDateFormat keeps mutable state and
            // is not safe to share between threads; the pattern drops the time of day, so the
            // calculation sees only the year-month-day text.
            SimpleDateFormat syd = new SimpleDateFormat("yyyy-MM-dd");
            //累计总投资未填写时根据截至日期自动计算
            BigDecimal result = baseService.getInvestmentTotal(progressManageReport.getProjectId(), syd.format(portDate), progressManageReport.getContractId());
            progressManageReport.setProjectOvervie(result);
        }
        boolean save = baseService.saveOrUpdate(progressManageReport);
        //更新工程基本信息-形象进度
        baseService.updateProjectOvervie(progressManageReport);
        // For example, a new record that saves successfully yields "添加成功", and an update that
        // fails yields "修改失败".
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("工程月报-保存或修改数据接口响应结果：{}", msg);
        return new CommonResult(save,msg);
    }


    /**
     * Hands the uploaded file and the target project and contract straight to the service; the
     * success message is returned unless the service throws.
     */
    @PostMapping("/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(
            @ApiParam("上传文件") @RequestParam("file") MultipartFile file,
            @ApiParam("项目ID") @RequestParam("projectId") String projectId,
            @ApiParam("合同ID") @RequestParam("contractId") String contractId
    ) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId, contractId);
        baseService.importExcelData(file, projectId, contractId);
        return new CommonResult("导入成功");
    }

    /**
     * The service writes the workbook into the servlet response itself; the JSON result reports
     * success whenever no exception escapes.
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，" +
            "查询条件要带上表别名：主表 bpmr、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(
            @ApiParam(name = "queryFilter", value = "通用查询器")
            @RequestBody QueryFilter<ProgressManageReport> queryFilter,
            HttpServletResponse response
    ) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        baseService.exportDatatoExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    /**
     * Splits the ID list on commas, e.g. "a,b," gives ["a","b"] because String.split drops
     * trailing empty parts; a blank parameter yields a single empty ID.
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(
            @ApiParam(name = "ids", value = "ID集合")
            @RequestParam("ids") String ids
    ) {
        log.debug("工程月报-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("工程月报-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    /**
     * Whatever getById returned is sent back even when nothing is found; state only reflects
     * BeanUtils.isEmpty on that result and chooses the message.
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<ProgressManageReport> selectOne(
            @ApiParam(name = "id", value = "主键ID")
            @PathVariable String id
    ) {
        log.debug("工程月报-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        ProgressManageReport result = baseService.getById(id);
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("工程月报-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult(
                state,
                state ? "操作成功" : "该ID没有对应数据",
                result
        );
    }

    /**
     * Always marked successful; paging and conditions come wholly from the query filter.
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，" +
            "传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bpmr、副表为pm",
            httpMethod = "POST")
    public CommonResult<PageList<ProgressManageReport>> selectAll(
            @ApiParam(name = "queryFilter", value = "通用查询器")
            @RequestBody QueryFilter<ProgressManageReport> queryFilter
    ) {
        log.debug("工程月报-分页查询所有数据接口请求参数：{}", queryFilter);
        PageList<ProgressManageReport> result = baseService.queryAllByPage(queryFilter);
        log.debug("工程月报-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult(true, "操作成功", result);
    }

    /**
     * Uses the same calculation the save handler falls back on, here with a register date and
     * contract supplied by the caller. The total must be non-null because it is stripped of
     * trailing zeros, e.g. 12.50 is returned as 12.5.
     */
    @PostMapping("/getInvestmentTotal")
    @ApiOperation(value = "S-根据项目ID获取累计总投资", httpMethod = "POST")
    public CommonResult<BigDecimal> getInvestmentTotal(
            @ApiParam(name = "appropriatedlVo", value = "已拨款额查询参数VO")
            @RequestBody AppropriatedlVo appropriatedlVo
    ) {
        Assert.notNull(appropriatedlVo, "参数不能为空！");
        Assert.notNull(appropriatedlVo.getProjectId(), "项目ID不能为空！");
        BigDecimal result = baseService.getInvestmentTotal(
                appropriatedlVo.getProjectId(), appropriatedlVo.getRegisterDate(),appropriatedlVo.getContractId());
        return new CommonResult(true, "累计总投资查询成功", result.stripTrailingZeros());
    }

    /**
     * projectId binds from a plain request parameter since it carries no annotation; nothing is
     * returned to the client.
     */
    @PostMapping("/recalManageReport")
    @ApiOperation(value = "多线程重算工程月报", httpMethod = "POST")
    public void recalManage(String projectId){
        baseService.recalManageReport(projectId);
    }

}
