/*
 * Serves the investment-progress ledger under /biz/ledger/investment/v1 with a paged query and an
 * Excel export over a project query filter. It also returns two yearly investment totals keyed by
 * a year request parameter. Every endpoint delegates to InvestmentLedgerManager. Per the operation
 * notes, a project belongs to a year when YEAR(COMMENCEMENT_TIME_) equals it. The two totals
 * differ in shape: one is a hutool JSONObject, the other a single BigDecimal.
 */
package com.alrania.cqxy.ledger.controller;

import cn.hutool.json.JSONObject;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.ledger.manager.InvestmentLedgerManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.util.Map;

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
 * 投资进度控制器
 */
@RestController
@Api(tags = "台账-投资进度台账接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/ledger/investment/v1")
public class InvestmentLedgerController {

    private static final Logger log = LoggerFactory.getLogger(InvestmentLedgerController.class);

    @Autowired
    private InvestmentLedgerManager manager;

    /**
     * 查询所有的数据
     *
     * @param queryFilter 项目查询器
     * @return CommonResult<Map<String, Object>> 返回分页查询结果
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "使用项目查询器，XX年项目即开工时间为 YEAR(COMMENCEMENT_TIME_)", httpMethod = "POST")
    public CommonResult<Map<String, Object>> page(@ApiParam(name = "queryFilter", value = "项目查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter) {
        Map<String, Object> result = manager.queryByPage(queryFilter);
        return new CommonResult<>(true, "操作成功", result);
    }

    /**
     * This endpoint is declared to throw Exception rather than IOException, so any checked
     * exception from the manager's export passes straight out of it.
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "使用项目查询器，XX年项目即开工时间为 YEAR(COMMENCEMENT_TIME_)")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws Exception {
        manager.exportDataToExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    /**
     * year is a required request parameter, so Spring rejects a call that omits it or gives a
     * non-integer value before this method runs.
     */
    @PostMapping("/yearTotalInvest")
    @ApiOperation(value = "S-年度总投资", notes = "传入年份 year")
    public CommonResult yearTotalInvest(@ApiParam(name = "year", value = "统计年份") @RequestParam Integer year) {
        // The JSONObject is returned exactly as the manager builds it, and its fields are defined
        // there.
        JSONObject result = manager.yearTotalInvest(year);
        return new CommonResult<>(true, "操作成功", result);
    }

    @PostMapping("/totalInvestByYear")
    @ApiOperation(value = "S-年度总投资", notes = "传入年份 year")
    public CommonResult totalInvestByYear(@ApiParam(name = "year", value = "统计年份") @RequestParam Integer year) {
        // Takes the same year input as the endpoint above but returns a single decimal total
        // instead of a JSON object.
        BigDecimal result = manager.totalInvestByYear(year);
        return new CommonResult<>(true, "操作成功", result);
    }
}
