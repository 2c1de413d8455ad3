/*
 * Serves BidManagement records over HTTP under /biz/bidManagement/bidManagement/v1, with every
 * endpoint mapped as POST: save or update, Excel import and export, delete by id list, detail by
 * id, and paged query. Each handler logs its input at debug level and checks required arguments
 * with Spring's Assert, which throws IllegalArgumentException on null. It then delegates to
 * baseService, the BidManagementManager inherited from BaseController. Outcomes are wrapped in
 * CommonResult, so a failed save or delete reaches the client as a false state with a message
 * rather than as an exception. The only field is the static logger, and no request state is kept
 * between calls.
 */
package com.alrania.cqxy.bidManagement.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.bidManagement.manager.BidManagementManager;
import com.alrania.cqxy.bidManagement.model.BidManagement;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Arrays;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 投标管理 控制类
 * </p>
 *
 */
@RestController
@Api(tags = "招投标管理-投标管理接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/bidManagement/bidManagement/v1")
public class BidManagementController extends BaseController<BidManagementManager, BidManagement> {

    /**
     * sl4j日志
     */
    private static final Logger log = LoggerFactory.getLogger(BidManagementController.class);

    /**
     * 保存、修改数据
     * @param bidManagement
     * @return
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody BidManagement bidManagement) {
        // The payload is logged before validation, so a request rejected by the assert below still
        // leaves its body in the debug log.
        log.debug("投标管理-保存或修改数据接口请求参数：{}", bidManagement);

        // 参数校验
        Assert.notNull(bidManagement.getProjectId(), "项目ID不能为空");
        // 执行
        boolean add = StringUtils.isEmpty(bidManagement.getId());
        // add is read from the id before this call, so the message reflects what the client sent.
        // StringUtils.isEmpty treats null and an empty id alike, and either one counts as an add.
        boolean save = baseService.saveOrUpdate(bidManagement);

        // 返回
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        // For example, a request with no id where saveOrUpdate returns false yields 添加失败, and one
        // with an id that saves yields 修改成功.
        log.debug("投标管理-保存或修改数据接口响应结果：{}", msg);
        return new CommonResult(save, msg);

    }

    /**
     * 批量导入Excel数据
     *
     * @param file
     * @param projectId
     * @return
     */
    @PostMapping("/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam(value = "上传文件") @RequestParam("file") MultipartFile file, String projectId) {
        // Success is reported whenever importExcelData returns without throwing, because its
        // outcome is not inspected. The pattern has one placeholder, so SLF4J formats only the
        // file argument.
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId);

        // 执行
        baseService.importExcelData(file, projectId);

        // 返回
        return new CommonResult("导入成功");
    }

    /**
     * 导出数据到Excel
     *
     * @param queryFilter
     * @param response
     * @return
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bbm0、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<BidManagement> queryFilter, HttpServletResponse response) throws IOException {
        // 导出成功 is returned only if exportDatatoExcel completes without throwing. An IOException
        // propagates out through the method's throws clause.
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);

        // 执行
        baseService.exportDatatoExcel(queryFilter, response);

        // 返回
        return new CommonResult("导出成功");
    }

    /**
     * 删除数据
     *
     * @param ids
     * @return
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("投标管理-删除数据接口请求参数：{}", ids);

        // 校验参数
        Assert.notNull(ids, "主键集合不能为空");
        // 执行
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        // ids is split on commas with no trimming, so "12,34" becomes ["12","34"] while "12, 34"
        // keeps a leading space on the second id.
        String msg = state ? "删除成功" : "删除失败";

        log.debug("投标管理-删除数据接口响应结果：{}", msg);
        // As with save, a false result from deleteByIds comes back as state false rather than as
        // an exception.
        return new CommonResult(state, msg);
    }

    /**
     * 根据ID查询详情
     *
     * @param id
     * @return
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<BidManagement> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("投标管理-根据ID查询详情 接口请求参数：{}", id);

        // 参数校验
        Assert.notNull(id, "主键不能为空");
        // 执行
        BidManagement result = baseService.getById(id);

        // 返回
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("投标管理-根据ID查询详情 接口响应结果：{}", result);
        // state is false when BeanUtils.isEmpty judges the fetched bean empty, for example when no
        // record matches the id. result is sent in both cases, so clients must check state.
        return new CommonResult(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * 分页查询所有数据
     * @param queryFilter
     * @return
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bbm0、副表为pm", httpMethod = "POST")
    public CommonResult<PageList<BidManagement>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<BidManagement> queryFilter) {
        log.debug("投标管理-分页查询所有数据接口请求参数：{}", queryFilter);

        // The filter is passed to the manager unchanged, and its query conditions must use the
        // table aliases given in the API notes.
        PageList<BidManagement> result = baseService.queryAllByPage(queryFilter);

        // State is true whenever the query completes, even when the page holds no rows.
        log.debug("投标管理-分页查询所有数据接口响应结果：{}", result);
        // 返回
        return new CommonResult(true, "操作成功", result);
    }

}
