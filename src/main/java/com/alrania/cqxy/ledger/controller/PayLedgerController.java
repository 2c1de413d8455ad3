/*
 * Exposes the project payment ledger over HTTP: a paged query, an Excel export, and a yearly
 * payment total. Each endpoint hands its input straight to the injected PayLedgerManager and wraps
 * what comes back in a CommonResult. Filtering, paging, file building and summing all happen in
 * the manager, and the controller keeps no state of its own.
 */
package com.alrania.cqxy.ledger.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.ledger.manager.PayLedgerManager;
import com.alrania.cqxy.ledger.vo.PayLedgerVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.math.BigDecimal;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 项目支付台账信息 前端控制器
 * </p>
 *
 * @Description 支付接口类
 **/
@RestController
@Api(tags = "台账-项目支付台账接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/ledger/pay/v1")
public class PayLedgerController {
    private static final Logger log = LoggerFactory.getLogger(PayLedgerController.class);

    @Autowired
    private PayLedgerManager manager;

    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", httpMethod = "POST")
    public CommonResult<PageList<PayLedgerVo>> page(@ApiParam(name = "queryFilter", value = "查询器") @RequestBody QueryFilter<PayLedgerVo> queryFilter) {
        // The QueryFilter carries both the filter conditions and the paging settings, and the
        // manager turns it into a PageList of PayLedgerVo rows.
        PageList<PayLedgerVo> result = manager.queryByPage(queryFilter);
        return new CommonResult<>(true, "操作成功", result);

    }

    @PostMapping(value = "/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "查询器") @RequestBody QueryFilter<PayLedgerVo> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The manager streams the Excel file into the response, so the success result below is
        // only reached if writing it did not throw.
        manager.exportDataToExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }


    /**
     * The year parameter is required by default, so Spring rejects a request with no year or a
     * value that does not parse as an Integer before this method runs.
     */
    @PostMapping(value = "/totalPayByYear")
    @ApiOperation(value = "S-年度总支付", notes = "传入年份 year")
    public CommonResult totalPayByYear(@ApiParam(name = "year", value = "统计年份") @RequestParam Integer year) {
        // The manager computes the total for that year and returns it as a BigDecimal, which keeps
        // decimal amounts exact.
        BigDecimal result = manager.totalPayByYear(year);
        return new CommonResult<>(true, "操作成功", result);

    }
}
