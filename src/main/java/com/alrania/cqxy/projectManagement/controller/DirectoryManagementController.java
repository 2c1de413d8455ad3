/*
 * Exposes POST endpoints for a tree of directory records: save or update, delete by a
 * comma-separated id list, reorder, fetch one by id, list the children of a parent code, and page
 * through children. Each handler logs its input at debug level and hands the work to the inherited
 * baseService, a DirectoryManagementManager. It then wraps the outcome and a Chinese status
 * message in a CommonResult. Handlers share no state besides that service, so they can be called
 * in any order.
 */
package com.alrania.cqxy.projectManagement.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.projectManagement.manager.DirectoryManagementManager;
import com.alrania.cqxy.projectManagement.model.DirectoryManagement;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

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

@RestController
@Api(tags = "项目管理-目录管理接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/projectManagement/directoryManagement/v1")
public class DirectoryManagementController extends BaseController<DirectoryManagementManager, DirectoryManagement> {
    private static final Logger log = LoggerFactory.getLogger(DirectoryManagementController.class);

    @PostMapping(value = "/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult save(@ApiParam(name = "dirObject", value = "目录管理信息表对象") @RequestBody DirectoryManagement dirObject) {
        log.debug("目录管理-保存或修改数据接口请求参数：{}", dirObject);
        Assert.notNull(dirObject, "新增数据不能为空");
        // A null or empty id selects insert; any other id selects an update of the existing row
        // with that id.
        boolean add = StringUtils.isEmpty(dirObject.getId());
        boolean save = add ? baseService.save(dirObject) : baseService.updateById(dirObject);
        //后台去更改 上层节点的 hasChild
        baseService.changeHasChildNode(dirObject, true);
        // The message joins the operation and the outcome: a new record that saves gives "添加成功",
        // and a failed update gives "修改失败".
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("目录管理-保存或修改数据接口响应结果：{}", msg);
        return new CommonResult(save, msg);
    }

    @PostMapping(value = "/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("目录管理-删除数据接口请求参数：{}", ids);

        // Assert.notNull throws IllegalArgumentException with this message when ids is null.
        Assert.notNull(ids, "主键集合不能为空");

        // The ids are split on commas with no trimming, so "a,b" removes a and b, while "a, b"
        // passes " b" with a leading space.
        boolean state = baseService.removeByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("目录管理-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    @PostMapping(value = "/updateSequence")
    @ApiOperation(value = "S-修改项目排序号", notes = "前端拖动记录进行排序，那么要传入发生变动的记录的ID及排序号，如\"params\":{\"ID值\":\"排序号\",\"ID值\":\"排序号\"}", httpMethod = "POST")
    public CommonResult sort(@ApiParam(name = "params", value = "参数说明：Key：ID，Value：排序号") @RequestBody HashMap<String, Integer> params) {
        log.debug("目录管理-修改项目排序号接口请求参数：{}", params);

        // The response below is always a success; only an exception thrown here signals failure.
        // For example, {"id1":3,"id2":1} asks for both sequence numbers to change.
        baseService.updateSequence(params);

        return new CommonResult(true, "操作成功");
    }

    @PostMapping(value = "/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<DirectoryManagement> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("目录管理-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");

        DirectoryManagement result = baseService.getById(id);
        // A missing record gives state false and the message "该ID没有对应数据", and the null result is
        // still sent back in the body.
        boolean state = !BeanUtils.isEmpty(result);

        log.debug("目录管理-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    @PostMapping(value = "/getByParentId")
    @ApiOperation(value = "S-根据父节点编码查询其子节点", notes="根据父节点编码查询子节点，URL传参pCode，根节点为root", httpMethod = "POST")
    public CommonResult<List<DirectoryManagement>> getByParentId(@RequestParam String pCode) {
        log.debug("目录管理-获取树状数据接口请求参数：{}", pCode);
        // Any list the manager returns, including an empty one, is reported as a success.
        List<DirectoryManagement> result = baseService.getByParentId(pCode);
        log.debug("目录管理-获取树状数据接口响应结果：{}", result);
        return new CommonResult(true, "操作成功", result);
    }

    @PostMapping(value = "/queryChildNodeByPage")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，必须传入 PCODE_ 父节点名，所有参数都需要带上表别名——bdm", httpMethod = "POST")
    public CommonResult<PageList<DirectoryManagement>> queryChildNodeByPage(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<DirectoryManagement> queryFilter) {
        log.debug("目录管理-分页查询所有数据接口请求参数：{}", queryFilter);
        // Paging and filtering happen entirely in the manager, and the reply always reports
        // success.
        PageList<DirectoryManagement> result = baseService.queryChildNodeByPage(queryFilter);

        log.debug("目录管理-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult(true, "操作成功", result);
    }
}
