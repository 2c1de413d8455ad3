/*
 * Serves REST endpoints for completion acceptance records: save or update, Excel import and
 * export, delete by a comma-separated id list, detail by id, and paged query. Each handler passes
 * its input to baseService, the CompletionAcceptanceManager typed through BaseController, and
 * wraps the outcome in a CommonResult with a Chinese status message. Save also writes the
 * acceptance date onto the matching ProjectManagement record through the injected project manager,
 * so the project keeps its own copy of that date. Export and paging filters expect column
 * conditions prefixed with the aliases bra for the main table and pm for the project table.
 */
package com.alrania.cqxy.completionAcceptance.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.completionAcceptance.manager.CompletionAcceptanceManager;
import com.alrania.cqxy.completionAcceptance.model.CompletionAcceptance;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;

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

/**
 * 竣工验收-竣工验收
 * 前端控制器
 *
 */
@RestController
@Api(tags = {"竣工验收-竣工验收接口"})
@ApiGroup(group = {"group_biz"})
@RequestMapping("/biz/completionAcceptance/completionAcceptance/v1")
public class CompletionAcceptanceController extends BaseController<CompletionAcceptanceManager, CompletionAcceptance> {
    // Used only for debug traces of response values and export and import parameters.
    private static final Logger log = LoggerFactory.getLogger(CompletionAcceptanceController.class);
    // Used only by save, to load the project by projectId and write the acceptance date back to
    // it.
    @Autowired
    private ProjectManagementManager pm;
    /**
     * 保存或修改数据
     *
     * @param completionAcceptance 实体对象
     * @return 通用返回结果,data=true为成功,data=false失败
     */
    @SuppressWarnings("all")
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody CompletionAcceptance completionAcceptance) {

        // 判空
        Assert.notNull(completionAcceptance.getProjectId(), "项目ID不能为空");
        // 判断是否是添加
        boolean add = StringUtils.isEmpty(completionAcceptance.getId());
        // 保存
        boolean save = baseService.saveOrUpdate(completionAcceptance);
        //往项目管理中也存一份竣工验收时间
        ProjectManagement projectManagement=pm.get(completionAcceptance.getProjectId());
        // The date is copied only when the acceptance save reported success and a project with
        // that ID exists; otherwise the project record is left untouched.
        if(save && projectManagement!=null){
            // A null date keeps the project's existing completion time rather than clearing it.
            if(null!=completionAcceptance.getCompletionAcceptanceDate()){
                projectManagement.setCompletionAcceptanceTime(completionAcceptance.getCompletionAcceptanceDate());
                // The response message depends only on the acceptance save, not on the result of
                // this project update.
                pm.update(projectManagement);
            }

        }
        // 反馈
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        // msg joins the add-or-modify word with the outcome: an empty id with save true gives
        // 添加成功, and a present id with save false gives 修改失败.
        log.debug("竣工验收-竣工验收-保存或修改数据接口响应结果：{}", msg);
        // The data field carries the save boolean, so false means the manager did not persist the
        // record.
        return new CommonResult(save, msg);
    }
    /**
     * 导入Excel数据到数据库
     *
     * @param file
     * @param projectId
     */
    @PostMapping("/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file, String projectId) {

        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId);

        // 调用导入方法
        baseService.importExcelData(file, projectId);
        // The reply is fixed; only an exception thrown by importExcelData keeps it from being
        // returned.
        return new CommonResult("导入成功");
    }
    /**
     * 导出数据到Excel
     * @param queryFilter
     *            通用查询器
     * @param response
     *            响应对象
     * @return 通用返回结果
     * @throws IOException 异常
     */
    @SuppressWarnings("all")
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bra、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<CompletionAcceptance> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The spreadsheet is written into the servlet response; a pm.ID_ condition in the query
        // group limits rows to one project, and without one every record is exported.
        baseService.exportDatatoExcel(queryFilter, response);
        // Returned after the export call completes; what the client receives depends on what
        // exportDatatoExcel has already written to the response.
        return new CommonResult("导出成功");
    }
    /**
     * 根据id删除
     *
     * @param ids
     * @return 通用返回结果,data=true为成功,data=false失败
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam(value = "ids") String ids) {
        // The ids string is split on commas, so "a1,b2" deletes two records; Java's split drops
        // trailing empty strings, so "a1,b2," gives the same two, while "a1,,b2" passes an empty
        // id in the middle.
        Assert.notNull(ids, "主键集合不能为空");
        // 删除
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        // 反馈
        String msg = state ? "删除成功" : "删除失败";
        log.debug("竣工验收-竣工验收-删除数据接口响应结果：{}", msg);
        // state is the manager's delete result and is returned as data alongside the message.
        return new CommonResult<>(state, msg);
    }

    /**
     * 根据id查询详情
     *
     * @param id
     * @return 通用返回结果,data为查询到的实体
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<CompletionAcceptance> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        // 判空
        Assert.notNull(id, "主键不能为空");
        // 查询
        CompletionAcceptance result = baseService.getById(id);
        // state is false when BeanUtils.isEmpty judges the lookup result empty, for example when
        // no row has this id.
        boolean state = !BeanUtils.isEmpty(result);

        log.debug("竣工验收-竣工验收-根据ID查询详情 接口响应结果：{}", result);
        // A miss still returns the result as data, with state false and the no-data message
        // instead of an error.
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * 分页查询所有数据
     *
     * @param queryFilter
     * @return 所有数据
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bra、副表为pm", httpMethod = "POST")
    public CommonResult<PageList<CompletionAcceptance>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<CompletionAcceptance> queryFilter) {
        // 查询数据
        PageList<CompletionAcceptance> result = baseService.queryAllByPage(queryFilter);

        log.debug("竣工验收-竣工验收-分页查询所有数据接口响应结果：{}", result);
        // Success is always true here, so an empty page is reported the same way as a full one.
        return new CommonResult<>(true, "操作成功", result);
    }

}
