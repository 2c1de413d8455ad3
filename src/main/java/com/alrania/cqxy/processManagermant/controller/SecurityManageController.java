/*
 * Exposes safety management records as POST handlers that log the request, delegate to the
 * inherited baseService (a SecurityManageManager) and wrap the outcome in a CommonResult. Save
 * decides add versus update from the incoming id, delete splits a comma-separated id string,
 * detail and page read through the service, and import and export move spreadsheet data through
 * the manager. Only the static logger and the injected service are shared, so the calls need no
 * order.
 */
package com.alrania.cqxy.processManagermant.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.processManagermant.manager.SecurityManageManager;
import com.alrania.cqxy.processManagermant.model.SecurityManage;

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
 * bsm：安全管理信息 前端控制器
 * </p>
 * @description 施工管理-安全文明施工-安全管理接口
 */
@RestController
@Api(tags = "施工管理-安全文明施工-安全管理接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/processManagement/securityManage/v1")
public class SecurityManageController extends BaseController<SecurityManageManager, SecurityManage> {

    /**
     * Every handler logs at debug level only, so its output appears only when debug is enabled for
     * this class.
     */
    private static final Logger log = LoggerFactory.getLogger(SecurityManageController.class);

    /**
     * @description 保存或修改数据
     */
    @PostMapping(value = "/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult<String> insert(@RequestBody SecurityManage securityManage) {
        log.debug("安全管理-保存或修改数据接口请求参数：{}", securityManage);

        // 添加或修改
        boolean add = StringUtils.isEmpty(securityManage.getId());
        // No field is checked before saving here, so a record with a null projectId still reaches
        // saveOrUpdate; add was taken beforehand from the id as sent, with null or "" meaning an
        // addition.
        boolean save = baseService.saveOrUpdate(securityManage);
        // Example: id "" with save true gives 添加成功; a set id with save false gives 修改失败.
        String msg = (add?"添加":"修改") + (save?"成功":"失败");
        // A failed save is returned with state false rather than thrown, and the outcome message
        // is not logged here.
        return new CommonResult(save,msg);
    }

    /**
     * @description 批量导入Excel数据
     */
    @PostMapping(value = "/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam(value = "上传文件") @RequestParam("file") MultipartFile file,
                                        @ApiParam(value = "项目ID") @RequestParam("projectId") String projectId) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId);
        // Success is reported whenever the call returns, since nothing it yields is checked;
        // import failures surface only as exceptions.
        baseService.importExcelData(file, projectId);
        return new CommonResult("导入成功");
    }

    /**
     * @description 导出数据到Excel
     */
    @PostMapping(value = "/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，" +
            "查询条件要带上表别名：主表 bsm、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<SecurityManage> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The manager writes the spreadsheet to this response; an IOException propagates before
        // the success result is built.
        baseService.exportDataToExcel(queryFilter,response);
        return new CommonResult("导出成功");
    }

    /**
     * @description 删除数据
     */
    @PostMapping(value = "/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("安全管理-删除数据接口请求参数：{}", ids);
        // Only null is rejected; an empty string goes on to become a single empty id.
        Assert.notNull(ids, "主键集合不能为空");
        // String.split drops trailing empty pieces but keeps inner ones: "x,y," gives [x, y] and
        // "x,,y" gives [x, "", y].
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("安全管理-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    /**
     * @description 根据ID查询详情
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<SecurityManage> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("安全管理-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        SecurityManage result = baseService.getById(id);
        // A value that BeanUtils.isEmpty judges empty makes state false and selects the no-data
        // message, while the value itself is still returned.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("安全管理-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * 参数说明：在通用查询器中的query对象组传入查询参数，查询条件要带上表别名：主表-安全管理信息 bsm、副表-项目信息 pm；传入pm.ID_ 项目ID 以切换项目
     *
     * @description 分页查询所有数据
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，查询条件要带上表别名：主表-安全管理信息 bsm、副表-项目信息 pm；传入pm.ID_ 项目ID 以切换项目", httpMethod = "POST")
    public CommonResult<PageList<SecurityManage>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<SecurityManage> queryFilter) {
        log.debug("安全管理-分页查询所有数据接口请求参数：{}", queryFilter);
        // The filter reaches the service as given, and the result is marked successful however
        // many rows it holds.
        PageList<SecurityManage> result = baseService.queryAllByPage(queryFilter);
        log.debug("安全管理-分页查询所有数据接口响应结果：{}",result);
        return new CommonResult(true, "操作成功",result);
    }

}
