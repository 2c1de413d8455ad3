/*
 * Serves the bidding ledger under /biz/ledger/biddingLedger/v1 with two paged queries and an Excel
 * export, all reading a bidding-management query filter from the JSON body. The /page and export
 * endpoints go through BiddingLedgerManager and return ledger view objects. The /list endpoint
 * goes through BiddingManagementManager and returns the bidding entities themselves. Results are
 * wrapped in CommonResult with a fixed success message, and exceptions are left to propagate.
 */
package com.alrania.cqxy.ledger.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.bidManagement.manager.BiddingManagementManager;
import com.alrania.cqxy.bidManagement.model.BiddingManagement;
import com.alrania.cqxy.ledger.manager.BiddingLedgerManager;
import com.alrania.cqxy.ledger.vo.BiddingLedgerVo;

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
 * 招投标台账控制器
 */
@RestController
@Api(tags = "台账-招投标台账接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/ledger/biddingLedger/v1")
public class BiddingLedgerController {
    private static final Logger log = LoggerFactory.getLogger(BiddingLedgerController.class);

    @Autowired
    private BiddingLedgerManager manager;

    /**
     * This second manager is used only by /list, so that endpoint pages over the
     * bidding-management data directly rather than over the ledger view.
     */
    @Autowired
    private BiddingManagementManager biddingManagementManager;

    /**
     * 查询所有的数据
     *
     * @param queryFilter 招投标查询器
     * @return CommonResult<PageList<BiddingLedgerVo>> 返回招投标台账的分页集合
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", httpMethod = "POST")
    public CommonResult<PageList<BiddingLedgerVo>> page(@ApiParam(name = "queryFilter", value = "招投标查询器") @RequestBody QueryFilter<BiddingManagement> queryFilter) {
        // Paging comes back as a PageList of BiddingLedgerVo, not as a map like the approval and
        // contract ledger pages.
        PageList<BiddingLedgerVo> result = manager.queryByPage(queryFilter);
        return new CommonResult<>(true, "操作成功", result);
    }

    @PostMapping("/list")
    @ApiOperation(value = "S-分页查询所有数据(新)", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bbm、副表为pm", httpMethod = "POST")
    public CommonResult<PageList<BiddingManagement>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<BiddingManagement> queryFilter) {
        // Per the operation notes, conditions in the filter carry table aliases, bbm for the main
        // table and pm for the joined one, and a PROJECT_ID_ condition selects the project.
        PageList<BiddingManagement> result = biddingManagementManager.queryAllByPage(queryFilter);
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
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<BiddingManagement> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The manager writes the spreadsheet to the servlet response; an IOException escapes the
        // method, so the success result is only built when the export returns normally.
        manager.exportDataToExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }
}
