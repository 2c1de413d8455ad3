/*
 * Exposes REST endpoints under /biz/fileLibrary/type/v1 for file library categories, which are
 * arranged as a tree by code and parent code. The endpoints save or update a category with a
 * code-uniqueness check, delete categories, fetch one category's detail, list the direct children
 * of a parent code and page through child nodes. Each handler passes the work to the inherited
 * baseService manager and wraps the answer in a CommonResult. The save handler rejects a code
 * already in use before anything is written, and it is the only handler without debug logging.
 */
package com.alrania.cqxy.documentLibrary.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.documentLibrary.manager.FileLibraryTypeManager;
import com.alrania.cqxy.documentLibrary.model.FileLibraryType;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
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
@Api(tags = "文件库-分类接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/fileLibrary/type/v1")
public class FileLibraryTypeController extends BaseController<FileLibraryTypeManager, FileLibraryType> {

    private static final Logger log = LoggerFactory.getLogger(FileLibraryTypeController.class);

    @PostMapping("/batchSave")
    @ApiOperation(value = "S-批量保存或修改数据", httpMethod = "POST")
    public CommonResult saveBatch(@ApiParam(name = "fileLibraryType", value = "文件库-分类信息表对象") @RequestBody FileLibraryType fileLibraryType) {
        // A missing body fails with IllegalArgumentException. The message starts as the
        // add-success text and is overwritten in the clash and update branches.
        Assert.notNull(fileLibraryType, "数据不能为空");

        String msg = "数据添加成功！";
        String code = fileLibraryType.getCode();
        String id = fileLibraryType.getId();

        // Both the code and the id are passed to the check. It runs before any write, so on a
        // clash the handler returns 输入的分类编码【code】已存在 (the entered code already exists) with
        // success false, and nothing is stored.
        boolean isKeyExist = baseService.isKeyExist(code, id);
        if (isKeyExist) {
            msg = "输入的分类编码【" + code + "】已存在!";
            return new CommonResult(false, msg);
        }

        // Here a null, empty or blank id such as " " is saved as a new record. Any other id is
        // updated. The return values of update and save are not inspected, so once the code check
        // passes the response always reports success.
        if (StringUtils.isNotBlank(id)) {
            baseService.update(fileLibraryType);
            msg = "数据修改成功！";
        } else baseService.save(fileLibraryType);

        return new CommonResult(true, msg);
    }

    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("文件库-分类-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        // The ids string is split on commas before removal, so "a,b" becomes [a, b]. An empty
        // string gives a single empty id. The removal result alone sets the flag.
        boolean state = baseService.removeByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("文件库-分类-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<FileLibraryType> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("文件库-分类-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        // The record is looked up through getById. The emptiness check only decides the flag and
        // the message, and the result is returned either way.
        FileLibraryType result = baseService.getById(id);
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("文件库-分类-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    @PostMapping("/getByParentId")
    @ApiOperation(value = "S-根据父节点编码查询其子节点", httpMethod = "POST", notes = "根据父节点编码查询子节点，URL传参pCode，根节点为root")
    public CommonResult<List<FileLibraryType>> getByParentId(@RequestParam("pCode") String pCode) {
        log.debug("文件库-分类-获取树状数据接口请求参数：{}", pCode);
        // The parent code is passed on unchecked. The flag is always true, so an unknown code
        // still reports success with whatever list the manager returns.
        List<FileLibraryType> result = baseService.getByParentCode(pCode);
        log.debug("文件库-分类-获取树状数据接口响应结果：{}", result);
        return new CommonResult(true, "操作成功", result);
    }

    @PostMapping("/queryChildNodeByPage")
    @ApiOperation(value = "S-分页查询所有数据", httpMethod = "POST", notes = "参数说明：在通用查询器中的query对象组传入查询参数，必须传入 PCODE_ 父节点名，所有参数都需要带上表别名——bflt，不分页则传入pageSize为-1")
    public CommonResult<PageList<FileLibraryType>> queryChildNodeByPage(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<FileLibraryType> queryFilter) {
        log.debug("文件库-分类-分页查询所有数据接口请求参数：{}", queryFilter);
        // The whole filter, including the parent code and page size described in the notes, is
        // handed to the manager, which applies them. Success is always reported as true.
        PageList<FileLibraryType> result = baseService.queryChildNodeByPage(queryFilter);
        log.debug("文件库-分类-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult<>(true, "操作成功", result);
    }

}
