/*
 * Builds the bidding ledger. It pages bidding records through BiddingManagementManager and turns
 * each into a BiddingLedgerVo enriched with dictionary labels, project details, the winning
 * bidder's contract and the newest estimate's funding source. queryByPage does the paging and
 * conversion; exportDataToExcel reuses it with paging turned off and lays out a titled, headed
 * .xls sheet for download. Amounts are shown in units of ten thousand.
 */
package com.alrania.cqxy.ledger.manager.impl;

import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.bidManagement.manager.BiddingManagementManager;
import com.alrania.cqxy.bidManagement.model.BiddingManagement;
import com.alrania.cqxy.contract.manager.ContractManager;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.designEstimate.manager.EstimateManager;
import com.alrania.cqxy.designEstimate.model.Estimate;
import com.alrania.cqxy.ledger.manager.BiddingLedgerManager;
import com.alrania.cqxy.ledger.vo.BiddingLedgerVo;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 招投标台账manager接口实现
 */
@Service
public class BiddingLedgerManagerImpl implements BiddingLedgerManager {

    @Autowired
    private BiddingManagementManager biddingManagementManager;

    @Autowired
    private ContractManager contractManager;

    @Autowired
    private EstimateManager estimateManager;

    @Autowired
    private SysDictionaryManager sdm;

    /**
     * Keeps the page number, size and total from the bidding query and only swaps its rows for
     * ledger rows, so paging stays exactly as the bidding query computed it. Null rows become an
     * empty page.
     */
    @Override
    public PageList<BiddingLedgerVo> queryByPage(QueryFilter<BiddingManagement> queryFilter) {
        PageList<BiddingManagement> bidding = biddingManagementManager.queryAllByPage(queryFilter);
        List<BiddingManagement> biddingList = null == bidding.getRows() ? new ArrayList<>() : bidding.getRows();
        IPage<BiddingLedgerVo> result = new Page<>(bidding.getPage(), bidding.getPageSize(), bidding.getTotal());
        result.setRecords(handleBidding(biddingList));
        return new PageList<>(result);
    }

    /**
     * 招标信息组装台账数据：项目信息、合同信息（项目下乙方为中标单位的合同）、概算的资金来源
     */
    private List<BiddingLedgerVo> handleBidding(List<BiddingManagement> biddingList) {
        // 招标方式
        List<DictModel> bChargeType = sdm.queryDictListItemsByCode("zbfs");
        // 合同分类
        List<DictModel> contractPType = sdm.queryDictListItemsByCode("htgl-htfl");
        // The two dictionary lists above are loaded once per call and reused for every record.
        List<BiddingLedgerVo> data = new ArrayList<>();
        for (BiddingManagement ele : biddingList) {
            BiddingLedgerVo temp = new BiddingLedgerVo();
            // Fields with matching names are copied first; the lines below then overwrite or add
            // the ones that need converting or come from other records.
            org.springframework.beans.BeanUtils.copyProperties(ele, temp);
            // The tender method code is replaced by its dictionary label through
            // BizUtils.getDicValueByCode.
            temp.setBiddingChargeType(BizUtils.getDicValueByCode(bChargeType, ele.getBiddingChargeType()));
            temp.setBiddingCharge(null == ele.getBiddingCharge() ? null : String.valueOf(ele.getBiddingCharge()));
            temp.setBidWinnerPhone(ele.getBidWinnerAgentPhone());
            // 金额：元 -> 万元
            temp.setBidAmountExamine(toTenThousand(ele.getBidAmountExamine()));
            temp.setBidAmount(toTenThousand(ele.getBidAmount()));
            temp.setActualSettlementAmount(toTenThousand(ele.getActualSettlementAmount()));
            // The year comes from the commencement date and stays unset when that date is null.
            if (null != ele.getCommencementDate()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(ele.getCommencementDate());
                temp.setYear(String.valueOf(calendar.get(Calendar.YEAR)));
            }
            // 项目信息
            ProjectManagement pm = ele.getProjectInfo();
            if (null != pm) {
                temp.setProjectManager(pm.getProjectManager());
                temp.setProjectName(pm.getProjectName());
                temp.setCommencementTime(pm.getCommencementTime());
                temp.setCompletionTime(pm.getCompletionTime());
                // stripTrailingZeros with toPlainString prints 150.00 as 150 and avoids scientific
                // notation such as 1.5E+2.
                temp.setPreliminaryEstimate(null == pm.getPreliminaryEstimate() ? null : pm.getPreliminaryEstimate().stripTrailingZeros().toPlainString());
            }
            // 中标单位的合同信息
            if (StringUtils.isNotBlank(ele.getBidWinner())) {
                // Picks a non-deleted contract of the same project whose SECOND_PARTY_ equals the
                // winner. limit 1 is appended as raw SQL so getOne sees at most one row, and with
                // no ordering the database decides which one when several match.
                Contract contract = contractManager.getOne(new QueryWrapper<Contract>()
                        .eq("PROJECT_ID_", ele.getProjectId()).eq("IS_DELE_", "0")
                        .eq("SECOND_PARTY_", ele.getBidWinner()).last("limit 1"));
                // Without a matching contract these fields stay null.
                if (null != contract) {
                    temp.setPayeeAccountPhone(contract.getPayeeAccountPhone());
                    temp.setPayType(contract.getTreatyContents());
                    temp.setTreatyContents(contract.getTreatyContents());
                    temp.setMold(BizUtils.getDicValueByCode(contractPType, contract.getMold()));
                }
            }
            // 资金来源：最新的一条概算
            Estimate estimate = estimateManager.getOne(new QueryWrapper<Estimate>()
                    .eq("PROJECT_ID_", ele.getProjectId()).eq("IS_DELE_", "0")
                    .orderBy(true, false, "ESTABLISHMENT_DATE_").last("limit 1"));
            // orderBy(true, false, ...) sorts ESTABLISHMENT_DATE_ descending, so limit 1 returns
            // the latest estimate; with no estimate the funding source is null.
            temp.setSourceFunds(null == estimate ? null : estimate.getSourceFunds());
            data.add(temp);
        }
        return data;
    }

    /**
     * Divides a yuan amount string by 10000, e.g. 1234500 gives 123.45 and 50000 gives 5. Dividing
     * by 10000 always terminates, so divide without a scale cannot throw here. Blank input is
     * returned unchanged, and a non-numeric string throws NumberFormatException.
     */
    private String toTenThousand(String value) {
        if (StringUtils.isBlank(value)) {
            return value;
        }
        return new BigDecimal(value).divide(new BigDecimal(10000)).stripTrailingZeros().toPlainString();
    }

    /**
     * Exports every matching ledger row as an .xls sheet: a title row merged across all columns, a
     * header row, then one row per record numbered from 1.
     */
    @Override
    public void exportDataToExcel(QueryFilter<BiddingManagement> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "招投标台账";
        // 不分页，查询全部数据
        queryFilter.getPageBean().setPageSize(-1);
        // The page size of -1 is set on the caller's filter itself, so the filter keeps that
        // change after this call.
        List<BiddingLedgerVo> data = queryByPage(queryFilter).getRows();
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        HSSFFont font = workbook.createFont();
        font.setFontName("宋体");
        cellStyle.setFont(font);
        cellStyle.setWrapText(true);

        // The values array built for each row must keep the same 20 entries in the same order as
        // these headers, because cells are written by index.
        String[] heads = new String[]{"序号", "年份", "项目名称", "项目负责人", "招标名称", "招标方式", "招标限价（万元）",
                "中标单位", "中标人资质等级", "中标总金额（万元）", "安全文明施工费（万元）", "招标代理机构", "开标日期",
                "中标通知书签发日期", "中标单位负责人", "中标单位负责人电话", "合同约定付款方式", "收款人及账号、电话", "资金来源", "备注"};
        // 标题行
        HSSFRow titleRow = sheet.createRow(0);
        // The title goes in the first cell, and the rest of the row gets empty cells so the merged
        // range covers cells that exist.
        BizUtils.handelCell(workbook, fileName, titleRow.createCell(0), fileName, true);
        for (int i = 1; i < heads.length; i++) {
            BizUtils.handelCell(workbook, fileName, titleRow.createCell(i), "");
        }
        // Merges row 0 from the first to the last header column.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, heads.length - 1));
        // 表头行
        HSSFRow headRow = sheet.createRow(1);
        for (int i = 0; i < heads.length; i++) {
            BizUtils.handelCell(workbook, fileName, headRow.createCell(i), heads[i], true);
        }
        // 数据行
        int row = 2;
        for (BiddingLedgerVo ele : data) {
            // The serial is row - 1 because data starts at row 2, so the first record is numbered
            // 1; dates are formatted through BizUtils.handleDateFormat.
            String[] values = new String[]{String.valueOf(row - 1), ele.getYear(), ele.getProjectName(), ele.getProjectManager(),
                    ele.getDocumentNumber(), ele.getBiddingChargeType(), ele.getBidAmountExamine(), ele.getBidWinner(),
                    ele.getBidWinnerPhone(), ele.getBidAmount(), ele.getActualSettlementAmount(), ele.getBiddingAgency(),
                    BizUtils.handleDateFormat(ele.getCommencementDate()), BizUtils.handleDateFormat(ele.getCompletionDate()),
                    ele.getBidWinnerAgentName(), ele.getPayeePhone(), ele.getTreatyContents(), ele.getPayeeAccountPhone(),
                    ele.getSourceFunds(), ele.getRemarks()};
            HSSFRow listRow = sheet.createRow(row++);
            for (int i = 0; i < values.length; i++) {
                BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(i), values[i]);
            }
        }
        // Widths are in 1/256 of a character, so 2000 is about 8 characters for the serial column,
        // 8000 is used for the project name column and 4000 for the rest.
        sheet.setColumnWidth(0, 2000);
        for (int i = 1; i < heads.length; i++) {
            sheet.setColumnWidth(i, i == 2 ? 8000 : 4000);
        }
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }
}
