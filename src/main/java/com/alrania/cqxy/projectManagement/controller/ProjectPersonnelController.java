/*
 * Exposes HTTP endpoints for project personnel records. Each handler logs its input at debug
 * level, delegates to the inherited baseService (a ProjectPersonnelManager) and wraps the outcome
 * in a CommonResult. Save and delete report the service's boolean as the success flag, and detail
 * derives the flag from whether a view object came back. Paging and the user pick-list always
 * report success and pass the service result through unchanged. An exception from the service
 * propagates out of the handler rather than becoming a failure result.
 */
package com.alrania.cqxy.projectManagement.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.projectManagement.manager.ProjectPersonnelManager;
import com.alrania.cqxy.projectManagement.model.ProjectPersonnel;
import com.alrania.cqxy.projectManagement.vo.ProjectPersonnelVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 项目人员 前端控制器
 * </p>
 */
@RestController
@Api(tags = "项目管理-项目人员接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/projectManagement/projectPersonnel/v1")
public class ProjectPersonnelController extends BaseController<ProjectPersonnelManager, ProjectPersonnel> {

    private static final Logger log = LoggerFactory.getLogger(ProjectPersonnelController.class);

    /**
     * 保存数据
     *
     * @param perObject 保存/修改的数据
     * @return 保存结果
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存数据",httpMethod = "POST", notes = "约定可以将多个人员ID放到一个personnelId中，以英文逗号隔开，后端做批量新增")
    public CommonResult<String> save(@ApiParam(name = "dirObject", value = "目录管理信息表对象") @RequestBody ProjectPersonnel perObject) {
        log.debug("项目人员-保存数据接口请求参数：{}", perObject);
        // The whole body goes to batchSaveData, including a personnelId that may hold several
        // comma-separated ids, and that method decides how many rows to create; its boolean
        // becomes both the success flag and the choice between the two messages.
        boolean result = baseService.batchSaveData(perObject);
        log.debug("项目人员-保存数据接口响应结果：{}", result);
        return new CommonResult<>(result, result ? "操作成功" : "操作失败");
    }

    /**
     * 删除数据
     *
     * @param ids 主键字符串
     * @return 删除结果
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据",httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("项目人员-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        // String.split drops trailing empty pieces, so "a,b," yields ids a and b, while "a,,b"
        // keeps an empty middle id; the resulting list goes to removeByIds as is.
        boolean state = baseService.removeByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("项目人员-删除数据接口响应结果：{}", msg);
        return new CommonResult<>(state, msg);
    }

    /**
     * 根据ID查询详情
     *
     * @param id 主键
     * @return 查询详情
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情",httpMethod = "POST")
    public CommonResult<ProjectPersonnelVo> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("项目人员-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        ProjectPersonnelVo result = baseService.getVoById(id);
        // The flag is false whenever BeanUtils.isEmpty judges the view object empty, and that case
        // gets the "no data for this id" message; the possibly empty result is still returned as
        // the value.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("项目人员-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * 分页查询
     *
     * @param queryFilter 通用查询器
     * @return 分页数据
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据",notes = "参数说明：在通用查询器中的query对象组传入查询参数，必须传入 projectId 项目ID，所有参数都需要带上表别名——主表为pp、副表为uc",httpMethod = "POST")
    public CommonResult<PageList<ProjectPersonnelVo>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectPersonnel> queryFilter) {
        log.debug("项目人员-分页查询所有数据接口请求参数：{}", queryFilter);
        // The controller adds no conditions and does not check for projectId, so filtering depends
        // entirely on what the caller put in the filter's query group, using the pp and uc table
        // aliases.
        PageList<ProjectPersonnelVo> result = baseService.queryAllByPage(queryFilter);
        log.debug("项目人员-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult<PageList<ProjectPersonnelVo>>(true, "操作成功", result);
    }

    /**
     * 获取用户信息供添加时选择
     *
     * @param projectId 项目ID
     * @return 用户信息
     */
    @PostMapping("/getAllUsers")
    @ApiOperation(value = "S-获取用户信息供添加时选择",httpMethod = "POST")
    public CommonResult<List<ProjectPersonnelVo>> getAllUsers(String projectId){
        log.debug("项目人员-获取用户信息接口请求开始......");
        // projectId has no binding annotation, so Spring fills it from a request parameter of the
        // same name and leaves it null when that parameter is absent; a null is passed on to
        // getAllUsers unchanged.
        List<ProjectPersonnelVo> result = baseService.getAllUsers(projectId);
        log.debug("项目人员-获取用户信息接口响应结果：{}", result);
        return new CommonResult<List<ProjectPersonnelVo>>(true, "操作成功", result);
    }
}
