/*
 * Exposes REST endpoints under /biz/fileLibrary/v1 to query file library records by page, save or
 * update a record, delete records and fetch one record's detail. Each handler logs its input at
 * debug level, passes the work to the inherited baseService manager, logs the outcome and wraps it
 * in a CommonResult with a success flag and a Chinese message. Reads are mapped to POST as well as
 * writes.
 */
package com.alrania.cqxy.documentLibrary.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.documentLibrary.manager.FileLibraryManager;
import com.alrania.cqxy.documentLibrary.model.FileLibrary;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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
@Api(tags = "文件库接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/fileLibrary/v1")
public class FileLibraryController extends BaseController<FileLibraryManager, FileLibrary> {

    private static final Logger log = LoggerFactory.getLogger(FileLibraryController.class);

    @PostMapping(value = "/page")
    @ApiOperation(value = "S-分页查询所有数据", httpMethod = "POST", notes = "参数说明：在通用查询器中的query对象组传入查询参数，所有参数都需要带上表别名——主表为bfl 文件库、副表为bflt 文件库类型")
    public CommonResult<PageList<FileLibrary>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<FileLibrary> queryFilter) {
        log.debug("文件库-分页查询所有数据接口请求参数：{}", queryFilter);
        // The filter goes to the manager unchanged, so paging and condition handling happen there.
        // The success flag here is always true, whatever the result holds.
        PageList<FileLibrary> result = baseService.queryAllByPage(queryFilter);
        log.debug("文件库-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult<>(true, "操作成功", result);
    }

    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody FileLibrary fileLibrary) {
        log.debug("文件库-保存或修改数据接口请求参数：{}", fileLibrary);
        // This is read before saving, so the message describes the incoming request. A null or
        // empty id counts as an add. A blank id such as " " counts as a modify.
        boolean add = StringUtils.isEmpty(fileLibrary.getId());
        boolean save = baseService.saveOrUpdate(fileLibrary);
        // Example: with a null id and a true save result the message is 添加成功 (added successfully).
        // With an id present and a false save result it is 修改失败 (modify failed).
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("文件库-保存或修改数据接口响应结果：{}", msg);
        // Only the save result sets the response flag. The add/modify choice affects only the
        // message.
        return new CommonResult(save, msg);
    }

    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("文件库-删除数据接口请求参数：{}", ids);
        // Spring's Assert throws IllegalArgumentException with this message when ids is null. An
        // empty string still passes.
        Assert.notNull(ids, "主键集合不能为空");
        // The raw ids string is handed over as it is, and how it is split is left to the manager.
        // The type controller splits the string itself.
        boolean state = baseService.deleteByIds(ids);
        String msg = state ? "删除成功" : "删除失败";
        log.debug("文件库-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<FileLibrary> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("文件库-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        FileLibrary result = baseService.get(id);
        // The emptiness check only chooses the flag and the message. The result is returned in the
        // response even when it is judged empty.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("文件库-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

}
