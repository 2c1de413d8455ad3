/*
 * Exposes POST endpoints for geological prospecting records: save, Excel import, Excel export,
 * delete, fetch one and paged query. Each one passes its input straight to the inherited
 * baseService and wraps the outcome in a CommonResult. None of the endpoints checks its arguments
 * or logs them before the service call. Save and delete build a success or failure message from
 * the service's boolean. Import and export report success whenever the call returns without
 * throwing, and paging always reports success.
 */
package com.alrania.cqxy.designEstimate.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.designEstimate.manager.GeologicalProspectingManager;
import com.alrania.cqxy.designEstimate.model.GeologicalProspecting;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Arrays;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 设计概算-地勘接口
 * </p>
 */
@RestController
@Api(tags = "设计概算-地勘接口")
@ApiGroup( group = "group_biz" )
@RequestMapping("/biz/designEstimate/geologicalProspecting/v1")
public class GeologicalProspectingController extends BaseController<GeologicalProspectingManager, GeologicalProspecting> {

    private static final Logger log = LoggerFactory.getLogger(GeologicalProspectingController.class);

    /**
     * 添加或修改
     *
     * @param geologicalProspecting 对象实体
     * @return CommonResult
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody GeologicalProspecting geologicalProspecting) {
        // Add versus modify is decided before saving from the incoming id alone: null or empty
        // means add, and any other value, even whitespace, means modify.
        boolean add = StringUtils.isEmpty(geologicalProspecting.getId());
        boolean save = baseService.saveOrUpdate(geologicalProspecting);
        // For instance, a null id with a save returning true yields 添加成功, and a set id with false
        // yields 修改失败.
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        return new CommonResult(save, msg);
    }

    @PostMapping("/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file, String projectId) {
        // projectId is bound from a request parameter of the same name and is null when the client
        // omits it; the success message does not depend on anything the service returns.
        baseService.importExcelData(file, projectId);
        return new CommonResult("导入成功");
    }

    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bgp、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<GeologicalProspecting> queryFilter, HttpServletResponse response) throws IOException {
        // The servlet response travels to the service together with the filter, whose conditions
        // use the bgp and pm aliases; reaching the next line means only that no exception was
        // thrown.
        baseService.exportDatatoExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    /**
     * 删除
     *
     * @return CommonResult
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        // @RequestParam makes ids required, so Spring rejects a request without it before this
        // runs; the string is split on commas, e.g. "x,y" gives [x, y], and an empty string gives
        // one empty id.
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        return new CommonResult(state, msg);
    }

    /**
     * 根据ID查询对应数据
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<GeologicalProspecting> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        GeologicalProspecting result = baseService.getById(id);
        // The flag picks the message only, and the fetched record is sent back whether or not it
        // is judged empty.
        boolean state = !BeanUtils.isEmpty(result);
        return new CommonResult<>(state, state?"操作成功":"该ID没有对应数据", result);
    }

    /**
     * 分页查询所有数据
     *
     * @param queryFilter 查询条件封装对象,包含分页和排序参数
     * @return 所有数据
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bgp、副表为pm", httpMethod = "POST")
    public CommonResult<PageList<GeologicalProspecting>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<GeologicalProspecting> queryFilter) {
        // The paged query result is wrapped with a fixed success flag, so an empty page still
        // reports 操作成功.
        PageList<GeologicalProspecting> result = baseService.queryAllByPage(queryFilter);
        return new CommonResult<>(true, "操作成功", result);
    }
}
