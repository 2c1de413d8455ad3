/*
 * REST endpoints for feasibility-study replies, all mapped as POST, which pass each request to the
 * inherited baseService. Save chooses between add and update by whether the body carries an id,
 * and delete turns a comma-separated id string into a list. Detail and page lookups wrap their
 * results in CommonResult with a success flag and a message. Excel import and export are forwarded
 * to the manager, and export writes into the servlet response.
 */
package com.alrania.cqxy.feasiblePlan.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.feasiblePlan.manager.FeasibilityStudyReplyManager;
import com.alrania.cqxy.feasiblePlan.model.FeasibilityStudyReply;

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
 * 可研批复控制器
 *
 */
@Api(tags = "可研规划-可研批复接口")
@ApiGroup(group = "group_biz")
@RestController
@RequestMapping("/biz/feasiblePlan/feasibilityStudyReply/v1")
public class FeasibilityStudyReplyController extends BaseController<FeasibilityStudyReplyManager, FeasibilityStudyReply> {

    private static final Logger log = LoggerFactory.getLogger(FeasibilityStudyReplyController.class);

    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    @PostMapping("/save")
    public CommonResult<String> insert(@RequestBody FeasibilityStudyReply feasibilityStudyReply) {

        log.debug("可研批复-保存或修改数据接口请求参数：{}", feasibilityStudyReply);

        // Spring's Assert throws IllegalArgumentException with this message when projectId is
        // null. An empty string passes.
        Assert.notNull(feasibilityStudyReply.getProjectId(), "项目ID不能为空");

        // Read before saving, so the message reflects the request as received even if the save
        // fills in an id.
        boolean add = StringUtils.isEmpty(feasibilityStudyReply.getId());

        boolean save = this.baseService.saveOrUpdate(feasibilityStudyReply);

        // For example, no id and a successful save give "添加成功", while an id and a failed save give
        // "修改失败".
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");

        log.debug("可研批复-保存或修改数据接口响应结果：{}", msg);

        return new CommonResult<>(save, msg);
    }

    @ApiOperation("S-批量导入Excel数据")
    @PostMapping("/importExcelData")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file, String projectId) {

        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId);

        // projectId binds from a request parameter of the same name and is null when absent. The
        // reply is fixed once this returns, so a failed import shows only as an exception.
        baseService.importExcelData(file, projectId);

        return new CommonResult("导入成功");
    }

    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bfsr、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    @PostMapping("/exportDataToExcel")
    public CommonResult exportDataToExcel(
            @ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<FeasibilityStudyReply> queryFilter, HttpServletResponse response) throws IOException {

        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);

        // The raw servlet response goes to the manager, which writes the exported file into it.
        baseService.exportDataToExcel(queryFilter, response);

        return new CommonResult("导出成功");
    }


    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    @PostMapping("/delete")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {

        log.debug("可研批复-删除数据接口请求参数：{}", ids);

        // Only null is rejected, and an empty string splits into a single empty id.
        Assert.notNull(ids, "主键集合不能为空");

        // For example, "1,2,3" becomes ["1","2","3"], and split drops trailing empty pieces, so
        // "1,2," yields two ids. Arrays.asList gives a fixed-size list backed by the array.
        boolean state = this.baseService.deleteByIds(Arrays.asList(ids.split(",")));

        String msg = state ? "删除成功" : "删除失败";

        log.debug("可研批复-删除数据接口响应结果：{}", msg);

        return new CommonResult(state, msg);
    }

    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    @PostMapping("/detail/{id}")
    public CommonResult<FeasibilityStudyReply> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {

        log.debug("可研批复-根据ID查询详情 接口请求参数：{}", id);

        Assert.notNull(id, "主键不能为空");

        FeasibilityStudyReply result = this.baseService.getById(id);

        // state is false when BeanUtils.isEmpty judges the lookup empty, such as when no row has
        // this id. The result is still passed along in that case.
        boolean state = !BeanUtils.isEmpty(result);

        log.debug("可研批复-根据ID查询详情 接口响应结果：{}", result);

        return new CommonResult(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bfsr、副表为pm", httpMethod = "POST")
    @PostMapping("/page")
    public CommonResult<PageList<FeasibilityStudyReply>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<FeasibilityStudyReply> queryFilter) {

        log.debug("可研批复-分页查询所有数据接口请求参数：{}", queryFilter);

        PageList<FeasibilityStudyReply> result = this.baseService.queryAllByPage(queryFilter);

        log.debug("可研批复-分页查询所有数据接口响应结果：{}", result);

        // Success is reported for any page that comes back, including an empty one.
        return new CommonResult<>(true, "操作成功", result);
    }

}
