/*
 * Writes the change ledger to an .xls download. It fetches all change records matching the filter
 * through ChangeManagementManager, then lays out a title row merged across the 13 columns, a
 * header row and one numbered row per change. Project and contract names come from each record's
 * attached project and contract.
 */
package com.alrania.cqxy.ledger.manager.impl;

import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.ledger.manager.ChangeLedgerManager;
import com.alrania.cqxy.processManagermant.manager.ChangeManagementManager;
import com.alrania.cqxy.processManagermant.model.ChangeManagement;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 变更台账manager接口实现
 */
@Service
public class ChangeLedgerManagerImpl implements ChangeLedgerManager {

    @Autowired
    private ChangeManagementManager changeManagementManager;

    @Override
    public void exportDataToExcel(QueryFilter<ChangeManagement> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "变更台账";
        // 不分页，查询全部数据
        queryFilter.getPageBean().setPageSize(-1);
        // The page size of -1 set just above stays on the caller's filter. Null rows are treated
        // as an empty list, so a sheet with only the title and headers is still sent.
        List<ChangeManagement> result = changeManagementManager.queryAllByPage(queryFilter).getRows();
        List<ChangeManagement> data = null == result ? new ArrayList<>() : result;

        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        HSSFFont font = workbook.createFont();
        font.setFontName("宋体");
        cellStyle.setFont(font);
        cellStyle.setWrapText(true);

        String[] heads = new String[]{"序号", "项目名称", "合同名称", "变更编号", "变更名称", "变更类型", "变更单位",
                "审批机构", "变更金额（万元）", "变更日期", "变更内容", "变更原因", "备注"};
        // 标题行
        HSSFRow titleRow = sheet.createRow(0);
        // Empty cells fill the rest of the title row so the merged range below spans cells that
        // exist.
        BizUtils.handelCell(workbook, fileName, titleRow.createCell(0), fileName, true);
        for (int i = 1; i < heads.length; i++) {
            BizUtils.handelCell(workbook, fileName, titleRow.createCell(i), "");
        }
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, heads.length - 1));
        // 表头行
        HSSFRow headRow = sheet.createRow(1);
        for (int i = 0; i < heads.length; i++) {
            BizUtils.handelCell(workbook, fileName, headRow.createCell(i), heads[i], true);
        }
        // 数据行
        int row = 2;
        for (ChangeManagement ele : data) {
            ProjectManagement pm = ele.getProjectInfo();
            Contract contract = ele.getContractInfo();
            // Values must match the 13 headers in count and order. A missing project gives an
            // empty name, and a missing contract falls back to the change's own contract name. The
            // amount prints without trailing zeros, e.g. 12.5000 becomes 12.5.
            String[] values = new String[]{String.valueOf(row - 1), null == pm ? "" : pm.getProjectName(),
                    null != contract ? contract.getName() : ele.getChangeContractName(), ele.getChangeCode(), ele.getChangeName(),
                    ele.getChangeType(), ele.getChangeUnit(), ele.getTenderee(),
                    null == ele.getChangePrice() ? "" : ele.getChangePrice().stripTrailingZeros().toPlainString(),
                    BizUtils.handleDateFormat(ele.getChangeDate()), ele.getChangeContent(), ele.getChangeReason(), ele.getRemarks()};
            HSSFRow listRow = sheet.createRow(row++);
            for (int i = 0; i < values.length; i++) {
                BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(i), values[i]);
            }
        }
        sheet.setColumnWidth(0, 2000);
        for (int i = 1; i < heads.length; i++) {
            // Project name, contract name and change content (columns 1, 2 and 10) get 8000, about
            // 31 characters in POI's 1/256-character units; the other columns get 4000.
            sheet.setColumnWidth(i, (i == 1 || i == 2 || i == 10) ? 8000 : 4000);
        }
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }
}
