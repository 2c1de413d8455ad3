/*
 * Exposes POST endpoints under /biz/processManagement/progressManageDefinite/v1 for
 * ProgressManageDefinite records. Every handler logs its input, runs a light argument check where
 * one exists, then delegates to baseService, the ProgressManageDefiniteManager typed in through
 * BaseController, and wraps the outcome in a CommonResult. Save and delete report a boolean
 * outcome with a matching message, while detail and page return data. The three Excel endpoints
 * hand the uploaded file, or the query filter and servlet response, straight to the manager. The
 * only state in the class is the static logger, and handlers keep nothing between calls.
 */
package com.alrania.cqxy.processManagermant.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.processManagermant.manager.ProgressManageDefiniteManager;
import com.alrania.cqxy.processManagermant.model.ProgressManageDefinite;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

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
 * 控制器 (进度管理-本次拨款明细)
 */
@RestController
@Api(tags = "施工管理-进度管理-本次拨款明细接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/processManagement/progressManageDefinite/v1")
public class ProgressManageDefiniteController extends BaseController<ProgressManageDefiniteManager, ProgressManageDefinite> {

    /** 日志打印对象 */
    private static final Logger log = LoggerFactory.getLogger(ProgressManageDefiniteController.class);

    /**
     * 保存或修改数据
     * 
     * @param progressManageDefinite 进度管理-本次拨款明细参数对象
     * @return 结果
     */
    @SuppressWarnings("all")
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult<String> insert(@RequestBody ProgressManageDefinite progressManageDefinite) {
        // Logged before validation, so rejected requests still appear in debug output; the Assert
        // that follows throws IllegalArgumentException when progressManageId is null, and
        // saveOrUpdate is then never called.
        log.debug("进度管理-本次拨款明细-保存或修改数据接口请求参数：{}", progressManageDefinite);
        //参数校验
        Assert.notNull(progressManageDefinite.getProgressManageId(),"进度管理ID不能为空");
        //根据“id是否为空”判断是添加 true 还是 修改 false
        boolean add=StringUtils.isEmpty(progressManageDefinite.getId());
        //调用保存或修改的方法
        boolean save = baseService.saveOrUpdate(progressManageDefinite);
        // add is taken before saveOrUpdate runs, so the verb reflects the id as it arrived: an
        // empty id with save true gives "添加成功", and a set id with save false gives "修改失败".
        String msg=(add?"添加":"修改")+(save?"成功":"失败");
        log.debug("进度管理-本次拨款明细-保存或修改数据接口响应结果：{}", msg);
        // The response flag is the boolean from saveOrUpdate, so a save that returns false still
        // yields a normal response carrying false and the failure message.
        return new CommonResult<>(save,msg);
    }

    /**
     * Both the file and progressManageId are required request parameters and are passed unchanged
     * to importExcelData; no validation happens in this handler.
     */
    @PostMapping("/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(
            @ApiParam("上传文件")@RequestParam("file") MultipartFile file,
            @ApiParam("进度管理ID")@RequestParam("progressManageId")String progressManageId){
        log.debug("批量导入Excel数据接口请求参数：{}",file,progressManageId);
        //调用Manager层的方法
        baseService.importExcelData(file,progressManageId);
        // This success message is returned whenever importExcelData returns without throwing.
        return new CommonResult<>("导入成功");
    }

    /**
     * Takes only the uploaded file and returns the list built from it by readExcelData as the
     * response data, with the flag fixed to true.
     */
    @PostMapping("/readExcelData")
    @ApiOperation(value = "S-读取Excel数据")
    public CommonResult<List<ProgressManageDefinite>> readExcelData(
            @ApiParam("上传文件")@RequestParam("file") MultipartFile file) {
        log.debug("读取Excel数据接口请求参数：{}", file);
        //调用Manager层的方法
        List<ProgressManageDefinite> result = baseService.readExcelData(file);
        return new CommonResult<>(true,"读取成功",result);
    }

    /**
     * The HttpServletResponse is passed along to exportDataToExcel together with the filter, and
     * an IOException from the manager propagates out of this handler.
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bcm、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(
            @ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProgressManageDefinite> queryFilter,
            HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        baseService.exportDataToExcel(queryFilter, response);
        // Reached only when exportDataToExcel returns normally.
        return new CommonResult<>("导出成功");
    }

    /**
     * 删除数据
     * 
     * @param ids 主键ID集合
     * @return 结果
     */
    @SuppressWarnings("all")
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(
            @ApiParam(name = "ids", value = "ID集合")
            @RequestParam(value = "ids") String ids) {
        // ids is a comma-separated string; the split below turns "a1,b2" into the list [a1, b2]
        // for deleteByIds, while an empty string passes the null check and splits into a list
        // holding one empty id.
        log.debug("进度管理-本次拨款明细-删除数据接口请求参数：{}", ids);
        //参数校验
        Assert.notNull(ids,"主键集合不能为空");
        //调用删除的方法
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        // state is the boolean from deleteByIds and becomes both the response flag and the choice
        // of message.
        String msg=state?"删除成功":"删除失败";
        log.debug("进度管理-本次拨款明细-删除数据接口响应结果：{}", msg);
        return new CommonResult<>(state,msg);
    }

    /**
     * 根据主键查看详情
     *
     * @param id 主键ID
     * @return 单条数据
     */
    @SuppressWarnings("all")
    @PostMapping(value = "/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<ProgressManageDefinite> selectOne(
            @ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        // The path variable is required by the mapping, so the null check only guards the getById
        // lookup of a single record.
        log.debug("进度管理-本次拨款明细-根据ID查询详情 接口请求参数：{}", id);
        //参数校验
        Assert.notNull(id,"主键不能为空");
        // 查询详情
        ProgressManageDefinite result = baseService.getById(id);
        // state is the negation of BeanUtils.isEmpty; the response carries result in both cases,
        // and the message tells the caller whether the id matched a record.
        boolean state=!BeanUtils.isEmpty(result);
        log.debug("进度管理-本次拨款明细-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * 分页查询所有数据
     *
     * @param queryFilter 查询条件封装对象
     * @return 所有数据
     */
    @SuppressWarnings("all")
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，查询条件要带上表别名：主表-进度管理-本次拨款明细信息 bcm、副表-项目信息 pm、副表 合同信息 bc；传入pm.ID_ 项目ID 以切换项目", httpMethod = "POST")
    public CommonResult<PageList<ProgressManageDefinite>> selectAll(
            @ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProgressManageDefinite> queryFilter) {
        // The whole QueryFilter, including paging and the aliased query conditions, goes to
        // queryAllByPage unchanged.
        log.debug("进度管理-本次拨款明细-分页查询所有数据接口请求参数：{}", queryFilter);
        //分页查询所有
        PageList<ProgressManageDefinite> result = baseService.queryAllByPage(queryFilter);
        log.debug("进度管理-本次拨款明细-分页查询所有数据接口响应结果：{}", result);
        // The flag is fixed to true, so an empty page is still reported as a successful response.
        return new CommonResult<>(true, "操作成功", result);
    }

}
