/*
 * Exposes HTTP endpoints for project start records: save or update, Excel import and export,
 * delete by id list, detail and paged query. Each handler delegates to the inherited baseService,
 * a ProjectStartManager, logs the request at debug level and turns the service's boolean or object
 * into a CommonResult. Import and export return a fixed success message once the service call
 * returns, so failures there only surface as exceptions. The export handler also passes the raw
 * servlet response to the service.
 */
package com.alrania.cqxy.projectManagement.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.projectManagement.manager.ProjectStartManager;
import com.alrania.cqxy.projectManagement.model.ProjectStart;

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
 * 项目开工 前端控制器
 * </p>
 */
@RestController
@Api(tags = "项目开工接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/project/start/v1")
public class ProjectStartController extends BaseController<ProjectStartManager, ProjectStart> {

    private static final Logger log = LoggerFactory.getLogger(ProjectStartController.class);

    /**
     * 保存数据
     *
     * @param projectStart 保存/修改的数据
     * @return 保存结果
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult<String> insert(@RequestBody ProjectStart projectStart) {
        log.debug("项目开工-保存或修改数据接口请求参数：{}", projectStart);
        // A missing projectId stops the request with an IllegalArgumentException from Spring's
        // Assert before anything is saved; id itself may be absent.
        Assert.notNull(projectStart.getProjectId(), "项目ID不能为空");
        // Whether the message says add or modify is decided before saveOrUpdate runs, from whether
        // the incoming id is null or "". A new record is therefore reported as an addition even if
        // the call fills in its id.
        boolean add = StringUtils.isEmpty(projectStart.getId());
        boolean save = baseService.saveOrUpdate(projectStart);
        // For example, an empty id with save true gives "添加成功", while id "42" with save false
        // gives "修改失败".
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("项目开工-保存或修改数据接口响应结果：{}", msg);
        return new CommonResult<>(save, msg);
    }

    /**
     * 批量导入Excel数据
     *
     * @param file Excel文件
     * @param projectId 项目ID
     * @return 导入结果
     */
    @PostMapping("/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file, String projectId) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId);
        // projectId is an unannotated simple parameter, so Spring binds it from a request
        // parameter of that name and passes null when that parameter is absent.
        baseService.importExcelData(file, projectId);
        return new CommonResult("导入成功");
    }

    /**
     * 导出数据到Excel
     *
     * @param queryFilter 查询器
     * @return 导出结果
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bps、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectStart> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The service receives both the filter and the response. This handler writes nothing to
        // the response itself and returns the fixed success result after the call completes.
        baseService.exportDataToExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    /**
     * 删除数据
     *
     * @param ids 主键字符串
     * @return 删除结果
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("项目开工-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        // As in the personnel delete, ids are split on commas with trailing empty pieces dropped,
        // but removal goes through deleteByIds rather than removeByIds; its boolean picks the
        // message.
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("项目开工-删除数据接口响应结果：{}", msg);
        return new CommonResult<>(state, msg);
    }

    /**
     * 根据ID查询详情
     *
     * @param id 主键
     * @return 查询详情
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<ProjectStart> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("项目开工-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        // This returns the plain entity from getById, not a view object. The failure flag and
        // message apply when BeanUtils.isEmpty judges the entity empty, and the value is still
        // included.
        ProjectStart detail = baseService.getById(id);
        boolean state = !BeanUtils.isEmpty(detail);
        log.debug("项目开工-根据ID查询详情 接口响应结果：{}", detail);
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", detail);
    }

    /**
     * 分页查询
     *
     * @param queryFilter 通用查询器
     * @return 分页数据
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bfsr、副表为pm", httpMethod = "POST")
    public CommonResult<PageList<ProjectStart>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectStart> queryFilter) {
        log.debug("项目开工-分页查询所有数据接口请求参数：{}", queryFilter);
        // The filter is passed through untouched, so switching projects depends on the caller
        // adding a PROJECT_ID_ condition to the query group; the result is always flagged as
        // success.
        PageList<ProjectStart> result = baseService.queryAllByPage(queryFilter);
        log.debug("项目开工-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult<>(true, "操作成功", result);
    }

}
