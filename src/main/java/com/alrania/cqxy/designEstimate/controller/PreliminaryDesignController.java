/*
 * Exposes POST endpoints for preliminary design records: save or update, Excel import and export,
 * batch delete, detail and paged listing. Each endpoint logs its input, checks the required fields
 * with Spring Assert, and hands the work to the manager inherited from BaseController as
 * baseService. Failed assertions throw IllegalArgumentException before the manager is reached.
 * Results are wrapped in CommonResult carrying a success flag and a Chinese message.
 */
package com.alrania.cqxy.designEstimate.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.designEstimate.manager.PreliminaryDesignManager;
import com.alrania.cqxy.designEstimate.model.PreliminaryDesign;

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
 * 初步设计 前端控制器
 * </p>
 *
 */
@Api(tags = "设计概算-初步设计接口")
@ApiGroup(group = "group_biz")
@RestController
@RequestMapping("/biz/designEstimate/preliminaryDesign/v1")
public class PreliminaryDesignController extends BaseController<PreliminaryDesignManager, PreliminaryDesign> {

    private static final Logger log = LoggerFactory.getLogger(PreliminaryDesignController.class);

    /**
     * 保存或更新数据
     *
     * @param preliminaryDesign 实例对象
     * @return 是否成功
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody PreliminaryDesign preliminaryDesign) {
        // The logged value relies on the entity's toString.
        log.debug("初步设计-保存或修改数据接口请求参数：{}", preliminaryDesign);
        // A missing project id stops the request here, so nothing is saved without one.
        Assert.notNull(preliminaryDesign.getProjectId(), "项目ID不能为空");
        // Decided before saveOrUpdate runs, so the message reflects whether the request came in
        // without an id, even if the save then fills one in. Null and "" both count as a new
        // record.
        boolean add = StringUtils.isEmpty(preliminaryDesign.getId());
        // A blank id leads to an insert and a present id to an update, following MyBatis-Plus
        // saveOrUpdate.
        boolean save = baseService.saveOrUpdate(preliminaryDesign);
        // Joins two fragments: a new record that saves well gives 添加成功, and a failed update gives
        // 修改失败.
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("初步设计-保存或修改数据接口响应结果：{}", msg);
        // The save outcome becomes the result's flag, so a failed save is still answered through
        // CommonResult.
        return new CommonResult<>(save, msg);
    }

    @PostMapping("/importExcelData")
    @ApiOperation("S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file,
                                                String projectId) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId);
        // Parsing and storing are done by the manager for the given project; any error it throws
        // propagates, so 导入成功 is returned only if the call completes.
        baseService.importExcelData(file, projectId);
        return new CommonResult<>("导入成功");
    }

    /**
     * 导出数据到Excel文件
     *
     * @param queryFilter 通用查询器
     * @param response    响应
     * @return 导出成功的状态
     * @throws IOException 异常
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，" +
            "查询条件要带上表别名：主表 bpd、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(
            @ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<PreliminaryDesign> queryFilter,
            HttpServletResponse response
    ) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The manager writes the workbook into the response, and the CommonResult is returned
        // after that.
        baseService.exportDatatoExcel(queryFilter, response);
        return new CommonResult<>("导出成功");
    }

    /**
     * 通过主键集合删除数据
     *
     * @param ids 主键集合
     * @return 是否成功
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("初步设计-删除数据接口请求参数：{}", ids);
        // Fails fast on a null ids value.
        Assert.notNull(ids, "主键集合不能为空");
        // Comma-separated ids become a list before deletion: "a,b," yields [a, b] because split
        // drops trailing empty strings, while "a,,b" keeps an empty middle entry.
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("初步设计-删除数据接口响应结果：{}", msg);
        return new CommonResult<>(state, msg);
    }

    /**
     * 根据ID查询详情
     *
     * @param id 主键ID
     * @return 实例对象
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<PreliminaryDesign> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("初步设计-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        // May come back null when no row has this id.
        PreliminaryDesign result = baseService.getById(id);
        // When BeanUtils.isEmpty judges the result empty, the flag is false and the message says
        // the id has no data, yet the result is still returned.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("初步设计-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * 分页查询所有数据
     *
     * @param queryFilter 通用查询器
     * @return 分页结果
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，" +
            "传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bpd、副表为pm", httpMethod = "POST")
    public CommonResult<PageList<PreliminaryDesign>> selectAll(
            @ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<PreliminaryDesign> queryFilter
    ) {
        log.debug("初步设计-分页查询所有数据接口请求参数：{}", queryFilter);
        // The manager applies the filter's conditions and paging.
        PageList<PreliminaryDesign> result = baseService.queryAllByPage(queryFilter);
        log.debug("初步设计-分页查询所有数据接口响应结果：{}", result);
        // Always reports success; an empty page is still a successful answer.
        return new CommonResult<>(true, "操作成功", result);
    }

}
