/*
 * Serves review records for bid price limits over HTTP POST. Each handler checks its input, hands
 * the work to baseService (the BiddingPriceExamineManager inherited from BaseController) and wraps
 * the outcome in a CommonResult with a Chinese status message. The controller keeps no state
 * beyond its logger, so the handlers have no required call order.
 */
package com.alrania.cqxy.bidManagement.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.bidManagement.manager.BiddingPriceExamineManager;
import com.alrania.cqxy.bidManagement.model.BiddingPriceExamine;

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
 * S-招投标-清单限价-审核接口 前端控制器
 * </p>
 */
@RestController
@Api(tags = "招投标-清单限价-审核接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/bidManagement/biddingPriceExamine/v1")
public class BiddingPriceExamineController extends BaseController<BiddingPriceExamineManager, BiddingPriceExamine> {

    private static final Logger log = LoggerFactory.getLogger(BiddingPriceExamineController.class);

    /**
     * 新增/编辑 S-保存或修改数据
     *
     * @param biddingPriceExamine 实体对象
     * @return 编辑结果
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody BiddingPriceExamine biddingPriceExamine) {
        log.debug("清单限价-审核-保存或修改数据接口请求参数：{}", biddingPriceExamine);
        // A null project ID makes Assert.notNull throw IllegalArgumentException before anything is
        // saved, so no record is stored without a project.
        Assert.notNull(biddingPriceExamine.getProjectId(), "项目ID不能为空");
        // The add-or-edit choice is read from the request before saving: a null or empty id counts
        // as a new record.
        boolean add = StringUtils.isEmpty(biddingPriceExamine.getId());
        boolean save = baseService.saveOrUpdate(biddingPriceExamine);
        // Four possible messages: for example, a new record whose save returns false gives "添加失败",
        // and an existing record saved successfully gives "修改成功".
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("清单限价-审核-保存或修改数据接口响应结果：{}", msg);
        return new CommonResult(save, msg);
    }

    /**
     * 批量导入
     */
    @PostMapping("/importExcelData")
    @ApiOperation("S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file, String projectId, String priceLimitId) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId, priceLimitId);
        // projectId and priceLimitId have no annotation, so Spring binds them from request
        // parameters of the same names and passes null when they are absent.
        baseService.importExcelData(file, projectId, priceLimitId);
        // The success message goes back whenever the manager returns normally; a failed import
        // reaches the client only as an exception.
        return new CommonResult("导入成功");
    }

    /**
     * 批量导出
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 审核表 bbpe、副表 清单表 bbpl，副表 项目表 pm")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter",value = "通用查询器") @RequestBody QueryFilter<BiddingPriceExamine> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The servlet response is passed to the manager for the export output; the CommonResult is
        // returned after that call.
        baseService.exportDatatoExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    /**
     * 删除
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("清单限价-审核-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        // ids is a comma-separated list, for example "a1,b2" becomes [a1, b2]. String.split drops
        // trailing empty entries, so "a1,b2," gives the same two IDs, while an empty string gives
        // one empty ID.
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("清单限价-审核-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    /**
     * 根据ID详情
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<BiddingPriceExamine> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("清单限价-审核-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        BiddingPriceExamine result = baseService.getById(id);
        // state is false when BeanUtils.isEmpty judges the record empty; the message then becomes
        // "该ID没有对应数据", and the record is still sent as the payload.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("清单限价-审核-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * 分页查询所有数据
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名：主表 审核表 bbpe、副表 清单表 bbpl，副表 项目表 pm", httpMethod = "POST")
    public CommonResult<PageList<BiddingPriceExamine>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<BiddingPriceExamine> queryFilter) {
        log.debug("清单限价-审核-分页查询所有数据接口请求参数：{}", queryFilter);
        PageList<BiddingPriceExamine> result = baseService.queryAllByPage(queryFilter);
        log.debug("清单限价-审核-分页查询所有数据接口响应结果：{}", result);
        // Success is reported unconditionally, so an empty page still returns true; only an
        // exception from the query signals failure.
        return new CommonResult<>(true, "操作成功", result);
    }
}
