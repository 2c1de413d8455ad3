/*
 * Offers a single endpoint under /biz/ledger/change/v1 that exports change-management records to
 * Excel. The change-management query filter from the JSON body goes straight to
 * ChangeLedgerManager together with the servlet response, which the manager writes the file
 * through. The method then returns a CommonResult reporting success.
 */
package com.alrania.cqxy.ledger.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.ledger.manager.ChangeLedgerManager;
import com.alrania.cqxy.processManagermant.model.ChangeManagement;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 变更台账控制器
 */
@RestController
@Api(tags = "台账-变更台账接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/ledger/change/v1")
public class ChangeLedgerController {

    private static final Logger log = LoggerFactory.getLogger(ChangeLedgerController.class);

    /**
     * This is the only collaborator; selecting and formatting the exported rows both happen inside
     * it.
     */
    @Autowired
    private ChangeLedgerManager manager;

    /**
     * 导出数据到Excel
     *
     * @param queryFilter 通用查询器
     * @param response    响应
     * @return CommonResult 返回导出结果
     * @throws IOException 导出异常
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "使用变更查询器")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ChangeManagement> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // Any IOException from the manager leaves this method uncaught, so the success result
        // below is only built when the export returns normally.
        manager.exportDataToExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }
}
