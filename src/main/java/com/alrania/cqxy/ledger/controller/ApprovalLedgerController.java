/*
 * Exposes the approval ledger over HTTP under /biz/ledger/approvalLedger/v1 as a paged query and
 * an Excel export, both reading a project-management query filter from the JSON body. Each
 * endpoint passes the filter straight to the injected ApprovalLedgerManager and wraps what comes
 * back in a CommonResult. The controller keeps no state of its own beyond that manager.
 */
package com.alrania.cqxy.ledger.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.ledger.manager.ApprovalLedgerManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 审批台账控制器
 */
@RestController
@Api(tags = "台账-审批台账接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/ledger/approvalLedger/v1")
public class ApprovalLedgerController {
    private static final Logger log = LoggerFactory.getLogger(ApprovalLedgerController.class);

    /**
     * Spring injects the manager at startup, and both endpoints below delegate to it, so
     * filtering, paging and export layout are decided there.
     */
    @Autowired
    private ApprovalLedgerManager manager;

    /**
     * 查询所有的数据
     *
     * @param queryFilter 项目管理查询器
     * @return CommonResult<Map<String, Object>> 返回分页查询结果
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", httpMethod = "POST")
    public CommonResult<Map<String, Object>> page(@ApiParam(name = "queryFilter", value = "项目管理查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter) {
        // The map is passed through unchanged, so its keys are whatever the manager builds for the
        // page.
        Map<String, Object> result = manager.queryByPage(queryFilter);
        return new CommonResult<>(true, "操作成功", result);
    }

    /**
     * 导出数据到Excel
     *
     * @param queryFilter 通用查询器
     * @param response    响应
     * @return CommonResult 返回导出结果
     * @throws IOException 导出异常
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "使用项目管理查询器")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws IOException {
        // Logged before the export starts, so the request filter is recorded even if the export
        // throws.
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The manager receives the servlet response and writes the export through it; an
        // IOException it raises propagates out of this method instead of becoming a failed
        // CommonResult.
        manager.exportDataToExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }
}
