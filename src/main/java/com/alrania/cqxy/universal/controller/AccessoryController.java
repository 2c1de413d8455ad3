/*
 * Exposes POST endpoints that wrap the inherited AccessoryManager, called as baseService, for
 * attachment records tied to a source id: batch save, list and paged lookup by source, deletion by
 * source or by ids, file download, chunked upload and a merge step. Most handlers log the request,
 * delegate to the manager, log the outcome and wrap it in a CommonResult carrying a success flag
 * and a message. Upload is split into two calls: one endpoint receives each chunk, and a separate
 * one merges by business folder and file name.
 */
package com.alrania.cqxy.universal.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.universal.manager.AccessoryManager;
import com.alrania.cqxy.universal.model.Accessory;
import com.alrania.cqxy.universal.model.Chunk;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通用附件管理 控制器
 */
@RestController
@Api(tags = "通用附件管理接口")
@ApiGroup(group = {"group_biz"})
@RequestMapping(value = "/biz/universal/accessory/v1")
public class AccessoryController extends BaseController<AccessoryManager, Accessory> {

    private static final Logger log = LoggerFactory.getLogger(AccessoryController.class);

    /**
     * 保存附件集合
     */
    @PostMapping(value = "/save")
    @ApiOperation(value = "S-批量保存附件信息", httpMethod = "POST")
    public CommonResult<String> saveAccessory(@ApiParam(name = "accessory", value = "附件对象") @RequestBody List<Accessory> accessoryList) {
        log.info("通用附件管理-批量保存附件信息接口请求参数：{}", accessoryList);
        // The manager's boolean drives both the response flag and the message, so a failed save
        // comes back as a normal response with the flag false rather than as an exception.
        boolean status = baseService.saveAccess(accessoryList);
        String msg = status ? "保存成功" : "保存失败";
        log.info("通用附件管理-批量保存附件信息接口响应结果：{}", msg);
        return new CommonResult<>(status, msg);
    }

    /**
     * 根据源主键id获取对应的附件集合
     */
    @PostMapping(value = "/getBySourceId/{sourceId}")
    @ApiOperation(value = "S-通过资源ID不分页查询附件信息", httpMethod = "POST")
    public CommonResult<List<Accessory>> getBySourceId(@ApiParam(name = "sourceId", value = "资源ID") @PathVariable String sourceId) {
        log.info("通用附件管理-通过资源ID查询附件信息接口请求参数：{}", sourceId);
        // The success flag is always true here; whatever list the manager returns, including an
        // empty one, is passed through unchanged as the data.
        List<Accessory> result = baseService.getAccessoryBySourceId(sourceId);
        log.info("通用附件管理-通过资源ID查询附件信息响应结果：{}", result);
        return new CommonResult<>(true, "操作成功", result);
    }

    /**
     * 根据源主键id分页获取对应的附件集合
     */
    @PostMapping(value = "/getPageBySourceId")
    @ApiOperation(value = "S-通过资源ID分页查询附件信息",
            notes = "必须传入SOURCE_ID_",
            httpMethod = "POST")
    public CommonResult<PageList<Accessory>> getPageBySourceId(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<Accessory> queryFilter) {
        log.info("通用附件管理-通过资源ID查询附件信息接口请求参数：{}", queryFilter);
        // The filter is handed on untouched; this handler adds no source-id condition of its own,
        // so any restriction to one source must already be in the filter the client sends.
        PageList<Accessory> result = baseService.getAccessoryPageBySourceId(queryFilter);
        log.info("通用附件管理-通过资源ID查询附件信息响应结果：{}", result);
        return new CommonResult<>(true, "操作成功", result);
    }

    /**
     * 根据源主键id删除对应的附件集合
     */
    @PostMapping(value = "/removeBySourceId/{sourceId}")
    @ApiOperation(value = "S-通过资源ID删除附件信息", httpMethod = "POST")
    public CommonResult<String> removeBySourceId(@ApiParam(name = "source_Id", value = "资源ID") @PathVariable String sourceId) throws Exception {
        log.info("通用附件管理-通过资源ID删除附件信息接口请求参数：{}", sourceId);
        // Unlike save and batch delete, the response below sets its flag to true in every case, so
        // only the message shows whether rows were removed.
        boolean status = baseService.removeBySourceId(sourceId);
        String msg = status ? "删除成功" : "删除失败";
        log.info("通用附件管理-通过资源ID删除附件信息响应结果：{}", msg);
        return new CommonResult<>(true, msg);
    }

    /**
     * 根据主键id删除对应的附件集合
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-批量删除附件信息", httpMethod = "POST")
    public CommonResult<String> delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) throws Exception {
        log.info("通用附件管理-批量删除附件信息接口请求参数：{}", ids);
        // A null value makes Assert throw IllegalArgumentException before the manager is called.
        Assert.notNull(ids, "主键集合不能为空");
        // Ids are split on commas with no trimming, so "1,2,3" gives three ids, "1,,2" gives an
        // empty middle id, and "1,2," drops the trailing empty entry and gives two.
        boolean state = baseService.removeByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("通用附件管理-批量删除附件信息接口响应结果：{}", msg);
        return new CommonResult<>(state, msg);
    }


    /**
     * 通用下载接口
     */
    @PostMapping("/minIoAllDownFile")
    @ApiOperation(value = "S-通用下载接口", httpMethod = "POST", notes = "通用下载接口")
    public void minIoAllDownFile(@ApiParam(name = "ids", value = "ids", required = true) @RequestParam(value = "ids", required = true) String ids,
                         @ApiParam(name = "bizPath", value = "bizPath", required = true) @RequestParam(value = "bizPath", required = true) String bizPath,
                         HttpServletResponse response) throws Exception {
        // The manager writes the file straight into the servlet response, so this handler returns
        // nothing and no CommonResult is produced.
        baseService.minIoDownFile(ids, bizPath, response);
    }

    /**
     * 附件分片上传
     */
    @PostMapping(value = "/ShardUpload")
    @ApiOperation(value = "S-附件上传接口", httpMethod = "POST", notes = "附件上传接口")
    public CommonResult<String> minioUpload(@ApiParam(name = "chunk", value = "分片文件对象", required = true)
                                            @ModelAttribute Chunk chunk, HttpServletResponse response) throws Exception {
        log.info("通用附件管理-附件上传接口请求参数：{}", chunk, response);
        String result = baseService.fileUploadPost(chunk, response);
        // Only the exact strings "ok" and "over" count as success; any other string marks the
        // upload failed, and a null result would throw NullPointerException here.
        boolean status = result.equals("over") || result.equals("ok");
        log.info("通用附件管理-附件上传接口响应结果：{}", result);
        // The raw manager string is returned as the data, so the client can tell "ok" from "over"
        // even though both report success.
        return new CommonResult<>(status, status ? "上传成功" : "上传失败", result);
    }

    /**
     * 合并文件异步上传MinIO
     */
    @PostMapping(value = "/mergeFileToMinIO")
    @ApiOperation(value = "S-合并文件异步上传MinIO", httpMethod = "POST", notes = "合并文件异步上传MinIO")
    public CommonResult<Accessory> mergeFileToMinIO(@ApiParam(name = "bizPath", value = "MinIO中的业务文件夹", required = true) @RequestParam String bizPath,
                                                    @ApiParam(name = "fileName", value = "文件名", required = true) @RequestParam String fileName) throws Exception {
        log.info("通用附件管理-合并文件异步上传MinIO接口请求参数：{}，{}", bizPath, fileName);
        // Any exception from the manager propagates, so the fixed true flag below is reached only
        // when it returns an Accessory.
        Accessory accessory = baseService.minioUpload(bizPath, fileName);
        log.info("通用附件管理-合并文件异步上传MinIO接口响应结果：{}", accessory);
        return new CommonResult<>(true, "上传成功", accessory);
    }
}
