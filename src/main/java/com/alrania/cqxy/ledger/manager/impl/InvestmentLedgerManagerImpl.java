/*
 * Builds a project investment ledger and its yearly totals from the injected data managers.
 * queryByPage takes each top-level project on one page and fills an InvestmentLedgerVo with land
 * price, engineering cost, estimates, per-month progress figures and administrative payments,
 * mostly converted to 万元 and rounded to two places. exportDataToExcel reuses queryByPage and lays
 * the rows into a single-sheet HSSF workbook: a 50-column grid of twelve fixed columns, twelve
 * three-column month groups and two closing columns, with a subtitle row for each project type.
 * yearTotalInvest and totalInvestByYear each sum the year's progress payments, counting purpose
 * "1" at 0.75, plus the year's administrative payments. totalInvestByYear also adds planning land
 * money.
 */
package com.alrania.cqxy.ledger.manager.impl;

import cn.hutool.json.JSONObject;

import com.alrania.base.query.Direction;
import com.alrania.base.query.FieldSort;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.contract.manager.AdministrativePaymentManager;
import com.alrania.cqxy.contract.manager.ContractManager;
import com.alrania.cqxy.contract.model.AdministrativePayment;
import com.alrania.cqxy.designEstimate.manager.EstimateManager;
import com.alrania.cqxy.designEstimate.model.Estimate;
import com.alrania.cqxy.feasiblePlan.manager.FeasibilityStudyReplyManager;
import com.alrania.cqxy.feasiblePlan.manager.PlanningUseLandManager;
import com.alrania.cqxy.feasiblePlan.model.FeasibilityStudyReply;
import com.alrania.cqxy.feasiblePlan.model.PlanningUseLand;
import com.alrania.cqxy.ledger.manager.InvestmentLedgerManager;
import com.alrania.cqxy.ledger.vo.InvestmentLedgerVo;
import com.alrania.cqxy.ledger.vo.InvestmentMonthCountVo;
import com.alrania.cqxy.processManagermant.manager.ProgressManageManager;
import com.alrania.cqxy.processManagermant.manager.ProgressManageReportManager;
import com.alrania.cqxy.processManagermant.model.ProgressManage;
import com.alrania.cqxy.processManagermant.model.ProgressManageReport;
import com.alrania.cqxy.projectApproval.manager.ProjectEstablishmentManager;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 项目投资台账实现类
 */
@Service
public class InvestmentLedgerManagerImpl implements InvestmentLedgerManager {

    /**
     * Dictionary source for the project status codes ("xmgl-xmzt") used on each ledger row and the
     * project type codes ("xmgl-xmlx") used for export subtitles.
     */
    @Autowired
    private SysDictionaryManager sysDictionaryManager;

    @Autowired
    private ProjectManagementManager projectManagementManager;

    @Autowired
    private EstimateManager estimateManager;

    @Autowired
    private ProgressManageReportManager progressManageReportManager;

    /**
     * Progress records feed the settlement amount, the second-class costs and both yearly totals.
     */
    @Autowired
    private ProgressManageManager progressManager;

    @Autowired
    private ContractManager contractManager;

    @Autowired
    private ProjectEstablishmentManager projectEstablishmentManager;

    @Autowired
    private FeasibilityStudyReplyManager feasibilityStudyReplyManager;

    @Autowired
    private AdministrativePaymentManager administrativePaymentManager;

    @Autowired
    private PlanningUseLandManager planningUseLandManager;


    /**
     * Returns a map with "data" (one InvestmentLedgerVo per project on the page), "total", "page"
     * and "pageSize". Each project triggers several separate lookups, so the cost grows with page
     * size.
     */
    @Override
    public Map<String, Object> queryByPage(QueryFilter<ProjectManagement> queryFilter) {
        // Ascending project type keeps projects of one type together, and exportDataToExcel
        // depends on that order when it inserts its subtitle rows.
        queryFilter.withSorter(new FieldSort("PROJECT_TYPE_", Direction.ASC));
        // Only top-level projects, whose parent id is "root", appear in the ledger.
        queryFilter.addFilter("PARENT_ID_","root", QueryOP.EQUAL);
        PageList<ProjectManagement> project = projectManagementManager.queryAllByPage(queryFilter);

        List<ProjectManagement> projectManagementList = null == project ? new ArrayList<>() : project.getRows();
        Map<String, Object> result = new HashMap<>();
        // Status codes are turned into display text through this dictionary list below.
        List<DictModel> pStatus = sysDictionaryManager.queryDictListItemsByCode("xmgl-xmzt");
        List<InvestmentLedgerVo> data = new ArrayList<>();
        //查询所有行政缴费
        List<AdministrativePayment> administrativePaymentList = administrativePaymentManager.list();

        for (ProjectManagement ele : projectManagementList) {
            InvestmentLedgerVo temp = new InvestmentLedgerVo();
            temp.setId(ele.getId());
            temp.setProjectName(ele.getProjectName());
            temp.setProjectStatus(BizUtils.getDicValueByCode(pStatus, ele.getProjectStatus()));
            temp.setProjectManager(ele.getProjectManager());
            // The project type must be a numeric string, or Integer.valueOf throws and the whole
            // page fails.
            temp.setProjectType(Integer.valueOf(ele.getProjectType()));
            // Project land total price, rounded HALF_UP to two places, is the first choice. For
            // example 1234.567 becomes 1234.57, and null becomes 0.
            temp.setLandPrice(ele.getLandTotalPrice() == null ?
                    BigDecimal.ZERO.stripTrailingZeros() :
                    ele.getLandTotalPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros());
            //土地费用
            FeasibilityStudyReply feasibilityStudyReply = feasibilityStudyReplyManager.getByProjectId(ele.getId());

            //概算阶段的地价
            Estimate estimate = estimateManager.getOne(new QueryWrapper<Estimate>()
                    .eq("PROJECT_ID_", ele.getId())
                    .eq("IS_DELE_", "0")
                    .last("limit 1"));
            // Fallback only applies while the land price is still ≤ 0 (compareTo < 1). A live
            // estimate with a non-blank design value takes priority. The feasibility reply's land
            // cost is used only when no such estimate exists. Either string must parse as a
            // number, or BigDecimal throws.
            if (null != estimate && StringUtils.isNotBlank(estimate.getDesignSpeed())) {
                if (null == temp.getLandPrice() || temp.getLandPrice().compareTo(BigDecimal.ZERO) <1) {
                    temp.setLandPrice(new BigDecimal(estimate.getDesignSpeed())
                            .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros());
                }
            } else if (null != feasibilityStudyReply &&
                    StringUtils.isNotBlank(feasibilityStudyReply.getLandCost())
                    && (null == temp.getLandPrice() || temp.getLandPrice().compareTo(BigDecimal.ZERO) < 1)) {
                temp.setLandPrice(new BigDecimal(feasibilityStudyReply.getLandCost())
                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros());
            }

            //工程费用-实际合同金额
            BigDecimal engineeringCost = contractManager.queryConstructionAmount2(ele.getId());
            // Engineering cost stays in its source unit, not 万元. 1500000.456 becomes "1500000.46",
            // and null or non-positive amounts become "0".
            if (engineeringCost != null && engineeringCost.compareTo(BigDecimal.ZERO) > 0) {
                temp.setEngineeringCost(engineeringCost.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            } else {
                temp.setEngineeringCost("0");
            }

            //安家费-万元，按投资的结算计算
            BigDecimal actualSettlementAmount = progressManager.geTamountAppropriatedTotalByProjectIdAndPurpose(ele.getId(), true, "2");
            if (actualSettlementAmount != null && actualSettlementAmount.compareTo(BigDecimal.ZERO) > 0) {
                // Dividing by 10000 always yields an exact decimal, so the divide without a scale
                // cannot throw. HALF_DOWN rounds ties down: 150 → 0.015 → 0.01, where HALF_UP
                // would give 0.02.
                BigDecimal bigDecimal = actualSettlementAmount.divide(new BigDecimal(10000)).stripTrailingZeros().setScale(2, BigDecimal.ROUND_HALF_DOWN);
                temp.setActualSettlementAmount(bigDecimal.toPlainString());
            } else {
                temp.setActualSettlementAmount("0");
            }
            //总概算
            temp.setTotalEstimate(BeanUtils.isEmpty(ele.getProjectMoney()) ? "0" : ele.getProjectMoney().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            // The establishment money overrides the total estimate only when the project's own
            // money is empty. A non-blank value must be numeric.
            String pemMoney = projectEstablishmentManager.getMoneyByPid(ele.getId());
            BigDecimal tempMoney = new BigDecimal(StringUtils.isNotBlank(pemMoney) ? pemMoney : "0");
            if (BeanUtils.isEmpty(ele.getProjectMoney()) && StringUtils.isNotBlank(pemMoney)) {
                temp.setTotalEstimate(tempMoney.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            }

            // The year filter is re-read for every project. When the year is missing or
            // unreadable, the current calendar year is used for the estimate columns.
            String year = null;
            try {
                year = BizUtils.getYearByQueryFields(queryFilter.getQuerys());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Calendar now = Calendar.getInstance();
            int nowYear = StringUtils.isNotBlank(year) ? Integer.parseInt(year) : now.get(Calendar.YEAR);
            //当年概算 -万元
            BigDecimal currentYearEstimate = estimateManager.getEstimate(ele.getId(), String.valueOf(nowYear));
            // getEstimate's amount is converted to 万元 at two places HALF_UP, so 1234567 becomes
            // "123.46".
            if (BigDecimal.ZERO.compareTo(currentYearEstimate) == 0) {
                temp.setCurrentEstimate("0");
            } else {
                temp.setCurrentEstimate(currentYearEstimate.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            }

            //上年概算 万元
            BigDecimal lastYearEstimate = estimateManager.getEstimate(ele.getId(), String.valueOf(nowYear - 1));
            // Same conversion as the current-year column, one year earlier than nowYear.
            if (BigDecimal.ZERO.compareTo(lastYearEstimate) == 0) {
                temp.setBeforeEstimate("0");
            } else {
                temp.setBeforeEstimate(lastYearEstimate.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            }

            //累计完成投资，加上土地费用
            BigDecimal completedEstimate = estimateManager.getEstimate(ele.getId(), "");
            // An empty year string is passed to getEstimate here. The 万元 figure then has the land
            // price added, so 5000000 with land price 120 gives 500 + 120 = "620".
            if (BigDecimal.ZERO.compareTo(completedEstimate) == 0) {
                temp.setCompletedEstimate(BigDecimal.ZERO.add(temp.getLandPrice()).stripTrailingZeros().toPlainString());
            } else {
                temp.setCompletedEstimate(completedEstimate.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).add(temp.getLandPrice()).stripTrailingZeros().toPlainString());
            }

            //二类费用
            BigDecimal twoTypePrice = progressManager.getTwoPrice(ele.getId(), "1");
            // Second-class costs for purpose "1" in 万元, HALF_UP, e.g. 356789 → 35.68. Null or
            // non-positive gives zero.
            if (null != twoTypePrice && twoTypePrice.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal bigDecimal = twoTypePrice.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                temp.setTwoTypePrice(bigDecimal);
            } else {
                temp.setTwoTypePrice(BigDecimal.ZERO);
            }

            // Only live progress reports of this project are selected.
            QueryWrapper<ProgressManageReport> manageReportQueryWrapper = new QueryWrapper<>();
            manageReportQueryWrapper.eq("PROJECT_ID_", ele.getId())
                    .eq("IS_DELE_", "0");
            // The date range is applied only when a year was given. Without one, reports from
            // every year are loaded and mergeList folds them by calendar month alone.
            manageReportQueryWrapper.between(StringUtils.isNotBlank(year), "PORT_DATE_", year + "-01-01", year + "-12-31 23:59:59");
            // The merged list replaces the raw reports before the monthly rows are built.
            List<ProgressManageReport> reportList = progressManageReportManager.getBaseMapper().selectList(manageReportQueryWrapper);

            //按月份合并
            List<ProgressManageReport> reports = null == reportList ?
                    new ArrayList<>() : mergeList(reportList);

            // cost is created here but nothing in this loop reads it.
            BigDecimal cost = new BigDecimal("0");
            List<InvestmentMonthCountVo> monthCountVos = new ArrayList<>();
            // Each merged report becomes one month entry. A month with no report gets no entry,
            // and the export leaves its cells blank.
            for (ProgressManageReport pmr : reports) {
                InvestmentMonthCountVo monthCountVo = new InvestmentMonthCountVo();
                // Date.getMonth is zero-based, so +1 yields 1–12, which the export turns into
                // column positions.
                monthCountVo.setMonth(pmr.getPortDate().getMonth() + 1);
                if (null != pmr.getProgressDescription() && pmr.getProgressDescription().compareTo(BigDecimal.ZERO) > 0) {
                    // The summed progress description acts as the month's investment and is
                    // converted to 万元 with HALF_DOWN, e.g. 25000 → 2.5.
                    BigDecimal bigDecimal = pmr.getProgressDescription().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_DOWN).stripTrailingZeros();
                    monthCountVo.setCurrentInvestment(bigDecimal);
                } else {
                    monthCountVo.setCurrentInvestment(BigDecimal.ZERO);
                }

                // The progress text comes from the weekly/monthly work field, not from the image
                // progress that mergeList takes the maximum of.
                String imageProgress = pmr.getWeeklyMouthlyWork();
                monthCountVo.setProgress(imageProgress);
                if (null != pmr.getProjectOvervie()) {
                    //累计投资
                    BigDecimal bigDecimal = pmr.getProjectOvervie().divide(new BigDecimal(10000)).stripTrailingZeros().setScale(2, BigDecimal.ROUND_HALF_DOWN).stripTrailingZeros();
                    // Total investment is left null when the overview amount is null. The export
                    // then prints it as 0.
                    monthCountVo.setTotalInvestment(bigDecimal);
                }

                monthCountVos.add(monthCountVo);
            }

            temp.setMonthCount(monthCountVos);
            BigDecimal adminPaymentAmount = new BigDecimal(0);
            // Administrative payments were loaded once before the loop and are matched to each
            // project in memory by project id. The sum stays in the source unit.
            for(AdministrativePayment pay : administrativePaymentList){
                if(ele.getId().equals(pay.getProjectId())){
                    adminPaymentAmount = adminPaymentAmount.add(pay.getPaysValue());
                }
            }
            temp.setAdminPaymentAmount(adminPaymentAmount);

            data.add(temp);
        }

        // Paging figures are copied straight from the query result so the caller can page through
        // the ledger.
        result.put("data", data);
        result.put("total", project.getTotal());
        result.put("page", project.getPage());
        result.put("pageSize", project.getPageSize());
        return result;
    }

    /**
     * Folds reports sharing a calendar month (0–11, regardless of year) into one report. Reports
     * without a date are dropped. The input list is cleared and refilled in place, and the same
     * list is returned in HashMap order, not date order.
     */
    private List<ProgressManageReport> mergeList(List<ProgressManageReport> list) {
        HashMap<String, ProgressManageReport> map = new HashMap<>();
        for (ProgressManageReport ele : list) {
            // A null date yields the key "", which the next check skips.
            String key = String.valueOf(null == ele.getPortDate() ? "" : ele.getPortDate().getMonth());
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            // For a repeated month, the later report in iteration order absorbs the earlier one
            // and replaces it in the map. Every other field of the result comes from that later
            // report.
            if (map.containsKey(String.valueOf(ele.getPortDate().getMonth()))) {
                BigDecimal mpd = null == map.get(key).getProgressDescription() ?
                        new BigDecimal("0") : map.get(key).getProgressDescription();
                BigDecimal epd = null == ele.getProgressDescription() ?
                        new BigDecimal("0") : ele.getProgressDescription();
                // Amounts add up, with null treated as 0. Two March reports of 100 and 250 become
                // one with 350.
                ele.setProgressDescription(mpd.add(epd));
                // Image progress is parsed after removing "%". Empty or null counts as 0, and a
                // non-numeric value throws NumberFormatException.
                double mip = null == map.get(key).getImageProgress() ?
                        0 : StringUtils.isEmpty(map.get(key).getImageProgress()) ?
                        0 : Double.parseDouble(map.get(key).getImageProgress().replace("%", ""));
                double eip = StringUtils.isEmpty(ele.getImageProgress()) ?
                        0 : Double.parseDouble(ele.getImageProgress().replace("%", ""));
                // The larger progress wins and is stored as a double string without "%": "40%" and
                // "55%" give "55.0".
                ele.setImageProgress(String.valueOf(Math.max(mip, eip)));
                ele.setPortDate(ele.getPortDate());
            }
            map.put(key, ele);
        }
        // Refilling the caller's list means reportList itself now holds the merged reports.
        list.clear();
        list.addAll(map.values());
        return list;
    }

    /**
     * Writes the ledger for the filter's year as an .xls download. The sheet is named after
     * fileName, and handelCell finds the sheet by that same name, so both must stay equal.
     */
    @Override
    public void exportDataToExcel(QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws Exception {
        // Project type dictionary, used for subtitle text and as the upper bound of the trailing
        // subtitle rows.
        List<DictModel> pType = sysDictionaryManager.queryDictListItemsByCode("xmgl-xmlx");
        String type = "";
        List<QueryField> queryFieldList = queryFilter.getQuerys();
        // Unlike queryByPage, a failure reading the year here propagates out of the export.
        String year = BizUtils.getYearByQueryFields(queryFieldList);
        // The file and sheet name carry the year only when one was given.
        String fileName = StringUtils.isNotEmpty(year) ? year + "年度项目投资进度台账" : "项目投资进度台账";
        // After the title is fixed, a missing year falls back to the current year, so the
        // previous-year and current-year column labels always have a value.
        if(StringUtils.isEmpty(year)) year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        //1、创建excel
        HSSFWorkbook workbook = new HSSFWorkbook();
        //2、创建excel的sheet
        HSSFSheet sheet = workbook.createSheet(fileName);
        //创建局中，边框样式
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        //创建字体
        HSSFFont font = workbook.createFont();
        //字体样式
        font.setFontName("宋体");
        //设置字体对象
        cellStyle.setFont(font);
        //创建样式-数据部分
        HSSFCellStyle dataCellStyle = workbook.createCellStyle();
        //3、创建行
        HSSFRow titleRow = sheet.createRow(0);
        //4、创建每行的单元格
        handelCell(workbook, cellStyle, fileName, titleRow.createCell(0), fileName, true);

        // heads feeds header row 2 and subHeads feeds row 3. Each ends with 50 entries, one per
        // column 0–49.
        List<String> heads = new ArrayList<>(50);
        List<String> subHeads = new ArrayList<>(50);
        // index is the first column of the month group being merged in header row 2. It starts
        // after the twelve fixed columns and advances by 3 per month.
        int index = 12;
        // Last column: 12 fixed + 12 × 3 month columns + "总投资额" + "备注" = 50 columns, indices 0–49.
        int endCol = 49;
        // Month m's three data cells sit at dataColIndex + 3m − 6, 3m − 5 and 3m − 4. That is
        // columns 12–14 for January and 45–47 for December.
        int dataColIndex = 15;
        for (int i = 0; i < 12; i++) {
            if (i == 0) {
                heads.addAll(Arrays.asList("序号", "项目名称", "业主工程师", "形象进度", "总投资（万元）",
                        "累计完成总投资", (Integer.valueOf(year) - 1) + "年投资", year + "年投资", "建安费（万元）", "土地费用（万元）", "地勘、设计费，监理、检测费及人防配套费等二类费用（万元）", "行政缴费总额"));
                // Month 1 gets no sub-labels here. December's block below adds six labels plus the
                // two closing ones. Since every triple is identical, columns 12–47 still line up
                // with their month groups.
                subHeads.addAll(Arrays.asList(" ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " "));
                heads.addAll(Arrays.asList(i + 1 + "月", " ", " "));
            } else if (i == 11) {
                // "年度累计" lands on column 48 and is merged with column 49 further down.
                heads.addAll(Arrays.asList(i + 1 + "月", " ", " ", "年度累计", " "));
                subHeads.addAll(Arrays.asList("本月投资（万元）", "本月进度", "累计工程投资", "本月投资（万元）", "本月进度", "累计工程投资", "总投资额", "备注"));
            } else {
                heads.addAll(Arrays.asList(i + 1 + "月", " ", " "));
                subHeads.addAll(Arrays.asList("本月投资（万元）", "本月进度", "累计工程投资"));
            }
            // Merges the month label across its three columns in header row 2, covering columns
            // 12–14 up to 45–47.
            sheet.addMergedRegion(new CellRangeAddress(2, 2, index, index + 2));
            index += 3;
        }

        // Row 1 is filled across all 50 columns so the borders are continuous. Column 0 is then
        // overwritten with the department label.
        HSSFRow departmentRow = sheet.createRow(1);
        for (int i = 0; i <= endCol; i++) {
            handelCell(workbook, dataCellStyle, fileName, departmentRow.createCell(i), " ");
            if (i == 0) {
                handelCell(workbook, dataCellStyle, fileName, departmentRow.createCell(i), "填写部室：");
            }
        }
        // Header rows 2 and 3 use cellStyle, the same style the title row edited.
        HSSFRow headRow = sheet.createRow(2);
        for (int i = 0; i < heads.size(); i++) {
            handelCell(workbook, cellStyle, fileName, headRow.createCell(i), heads.get(i));
        }
        HSSFRow subHeadRow = sheet.createRow(3);
        for (int i = 0; i < subHeads.size(); i++) {
            handelCell(workbook, cellStyle, fileName, subHeadRow.createCell(i), subHeads.get(i));
        }
        //抬头单元格合并
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, endCol));
        // Row 2, columns 48–49: the yearly-total heading over its two sub-labels.
        sheet.addMergedRegion(new CellRangeAddress(2, 2, endCol - 1, endCol));
        // Column 0 holds the short "序号" width, so the department label spans columns 0–1.
        sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 1));
        //单元格合并
        for (int i = 0; i < 11; i++) {
            // Fixed header columns 0–10 have no sub-label and are merged across rows 2–3.
            sheet.addMergedRegion(new CellRangeAddress(2, 3, i, i));
        }
        //连接数据库，获取数据
        queryFilter.withSorter(new FieldSort("PROJECT_TYPE_"));
        // Rows come from the same paged query the ledger view uses, already grouped by type in
        // ascending order.
        List<InvestmentLedgerVo> data = (List<InvestmentLedgerVo>) queryByPage(queryFilter).get("data");
        // An empty result aborts with an exception instead of sending an empty file.
        if (data.isEmpty()) throw new RuntimeException("没有可导出的数据！");
        // Data starts below the title, department and two header rows.
        int row = 4;
        int currentType = 0;
        int counter = 1;
        // Pattern ",###.##" groups thousands and drops trailing zeros: 1234567.891 →
        // "1,234,567.89", 5.0 → "5".
        NumberFormat nf = new DecimalFormat(",###.##");

        // Adds subtitle rows for every type below the first project's type, so leading categories
        // appear even when empty. row is advanced to stay below them.
        for (int j = 1; j < data.get(0).getProjectType(); j++) {
            HSSFRow addRow = sheet.createRow(sheet.getLastRowNum() + 1);
            type = BizUtils.getDicValueByCode(pType, j);
            handleSubTitle(j, cellStyle, fileName, endCol, type, workbook, addRow);
            row++;
        }

        // Each pass writes exactly one row, either a subtitle or a project, and row advances once
        // per pass.
        for (int i = 0; i < data.size(); i++) {
            HSSFRow listRow = sheet.createRow(row);
            //添加project_type分组

            if (currentType != data.get(i).getProjectType()) {
                // 类型有断层时逐个补齐中间类型的标题
                currentType = currentType > 0 && data.get(i).getProjectType() - currentType > 1 ? currentType + 1 : data.get(i).getProjectType();
                // Type changes step one type at a time when there is a gap. With currentType 2 and
                // a next project of type 5, passes write subtitles 3, 4 and 5 before the project.
                // The first project jumps directly to its type, since leading types were written
                // above.
                type = BizUtils.getDicValueByCode(pType, currentType);
                handleSubTitle(currentType, cellStyle, fileName, endCol, type, workbook, listRow);
                counter = 1;
                // Undoing the increment makes the same project come back on the next pass, which
                // now writes it on the row after its subtitle.
                i--;
            } else if (data.get(i).getProjectType() - currentType > 1) {
                for (int j = currentType++; j < data.get(i).getProjectType(); j = currentType++) {
                    HSSFRow addRow = sheet.createRow(sheet.getLastRowNum() + 1);
                    type = BizUtils.getDicValueByCode(pType, data.get(0).getProjectType());
                    handleSubTitle(j, cellStyle, fileName, endCol, type, workbook, addRow);
                }
            } else {
                // counter restarts at 1 under each subtitle, so numbering is per type.
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(0), String.valueOf(counter));
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(1), data.get(i).getProjectName());
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(2), data.get(i).getProjectManager());
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(3), data.get(i).getProjectStatus());
                //数字格式
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(4), new BigDecimal(data.get(i).getTotalEstimate()));
                // Columns 4–7 go through the BigDecimal overload and are stored as numeric cells.
                // Their strings always come from toPlainString or "0" in queryByPage, so parsing
                // them succeeds.
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(5), new BigDecimal(data.get(i).getCompletedEstimate()));
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(6), new BigDecimal(data.get(i).getBeforeEstimate()));
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(7), new BigDecimal(data.get(i).getCurrentEstimate()));
                // Columns 8–11 are written as formatted text, so they show thousands separators
                // but are not numeric in the sheet.
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(8), nf.format(new BigDecimal(data.get(i).getEngineeringCost())));
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(9), nf.format(data.get(i).getLandPrice()));
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(10), nf.format(data.get(i).getTwoTypePrice()));
                handelCell(workbook, dataCellStyle, fileName, listRow.createCell(11), nf.format(data.get(i).getAdminPaymentAmount()));
                // Every month and closing column first receives a blank bordered cell. Months with
                // data are overwritten right after.
                for (int t = 12; t <= endCol; t++) {
                    handelCell(workbook, cellStyle, fileName, listRow.createCell(t), "");
                }
                // A project without monthly data keeps its blank month cells.
                List<InvestmentMonthCountVo> monthCount = null == data.get(i).getMonthCount() ? new ArrayList<>() : data.get(i).getMonthCount();
                for (InvestmentMonthCountVo ele : monthCount) {
                    // For month 3: current investment goes to column 15 + 9 − 6 = 12 + 6 = 18,
                    // progress to 19, cumulative investment to 20. Missing amounts print as 0.
                    handelCell(workbook, dataCellStyle, fileName, listRow.createCell(dataColIndex + ele.getMonth() * 3 - 6),
                            nf.format((BeanUtils.isNotEmpty(ele.getCurrentInvestment()) ? ele.getCurrentInvestment() : BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()));
                    handelCell(workbook, dataCellStyle, fileName, listRow.createCell(dataColIndex + ele.getMonth() * 3 - 5), BeanUtils.isNotEmpty(ele.getProgress()) ? ele.getProgress() : "");
                    handelCell(workbook, dataCellStyle, fileName, listRow.createCell(dataColIndex + ele.getMonth() * 3 - 4),
                            nf.format((BeanUtils.isNotEmpty(ele.getTotalInvestment()) ? ele.getTotalInvestment() : BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()));
                }
                // Only project rows advance the per-type sequence number.
                ++counter;
            }
            row++;
        }
        // After the last project, every type from the next one up to pType.size() − 1 gets an
        // empty subtitle row. With last type 3 and six dictionary items that is types 4 and 5.
        currentType++;
        int lastIndex = sheet.getLastRowNum() + 1;
        for (int i = currentType++; i < pType.size(); i = currentType++) {
            HSSFRow lastRow = sheet.createRow(lastIndex++);
            // Type 12 is looked up under dictionary code 8, the same mapping handleSubTitle uses
            // for its numeral.
            type = BizUtils.getDicValueByCode(pType, i == 12 ? 8 : i);
            handleSubTitle(i, cellStyle, fileName, endCol, type, workbook, lastRow);
        }
        // These widths run last and override the widths handelCell set cell by cell. Units are
        // 1/256 of a character.
        sheet.setColumnWidth(0, 1000);
        sheet.setColumnWidth(1, 5000);
        for (int i = 2; i < heads.size(); i++) {
            sheet.setColumnWidth(i, 2300);
        }
        // ExcelUtil.downloadExcel receives the workbook, file name and response.
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    /**
     * 写入项目分类标题行
     */
    private void handleSubTitle(int currentType, HSSFCellStyle cellStyle, String fileName, int endCol, String type, HSSFWorkbook workbook, HSSFRow row) {
        // Every column to endCol gets a bordered cell so the subtitle row matches the grid width.
        for (int t = 0; t <= endCol; t++) {
            if (t == 0) {
                // The label is the type's Chinese numeral plus "、" and the type name, bold through
                // the title flag. Type 12 is numbered as 8.
                handelCell(workbook, cellStyle, fileName, row.createCell(t),
                        BizUtils.converttoChinaNumber(currentType == 12 ? 8 : currentType) + "、" + type, true);
                // getSheetAt(0) is the export's only sheet. The label spans columns 0–1 like the
                // department row.
                workbook.getSheetAt(0).addMergedRegion(new CellRangeAddress(row.getRowNum(), row.getRowNum(), 0, 1));
            } else {
                handelCell(workbook, cellStyle, fileName, row.createCell(t), " ");
            }
        }
    }

    /**
     * Writes text and styles the cell. A null or empty value becomes a single space. The passed
     * style and its font are edited in place on every call, so all cells sharing them show
     * whatever the most recent call set. Bold, once set by a title call, is never switched off.
     */
    private void handelCell(HSSFWorkbook workbook, HSSFCellStyle cellStyle, String sheetName, HSSFCell cell, String value, boolean... title) {
        //创建局中，边框样式
        cell.setCellValue(StringUtils.isEmpty(value) ? " " : value);
        // Centring, borders and wrapping are re-applied each time, which keeps the shared style
        // complete no matter which cell uses it first.
        cellStyle.setAlignment(HorizontalAlignment.CENTER); //水平居中
        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);//垂直局中
        cellStyle.setBorderBottom(BorderStyle.THIN);
        cellStyle.setBorderTop(BorderStyle.THIN);
        cellStyle.setBorderLeft(BorderStyle.THIN);
        cellStyle.setBorderRight(BorderStyle.THIN);
        //创建字体
        HSSFFont font = cellStyle.getFont(workbook);
        // A font is created only when the style yields none. Otherwise the existing font object is
        // changed.
        if (null == font) {
            font = workbook.createFont();
        }
        //字体样式
        font.setFontName("宋体");
        font.setFontHeightInPoints((short) 12);
        // A title flag must be exactly one true value. No flag or false gives 12-point text.
        if (title.length == 1 && title[0]) {
            font.setFontHeightInPoints((short) 14);
            font.setBold(true);
        }
        font.setColor(IndexedColors.BLACK.index);
        cellStyle.setFont(font);
        cellStyle.setWrapText(true);
        cell.setCellStyle(cellStyle);

        // Title cells get a fresh style of their own, but it reuses the same font object, now set
        // to 13 points and bold.
        if (title.length == 1 && title[0]) {
            HSSFCellStyle style = workbook.createCellStyle();
            style.setAlignment(HorizontalAlignment.CENTER); //水平居中
            style.setVerticalAlignment(VerticalAlignment.CENTER);//垂直局中
            font.setFontHeightInPoints((short) 13);
            font.setColor(IndexedColors.BLACK.index);
            style.setFont(font);
            style.setBorderBottom(BorderStyle.THIN);
            style.setBorderTop(BorderStyle.THIN);
            style.setBorderLeft(BorderStyle.THIN);
            style.setBorderRight(BorderStyle.THIN);
            cell.setCellStyle(style);
        }
        //调整列宽
        HSSFSheet sheet = workbook.getSheet(sheetName);
        // Column 0 is reset to 1536 on every call.
        sheet.setColumnWidth(0, 1536);
        // Each column left of this cell with width under 1500 is raised to 3000 (1000 → 3000, 1536
        // stays). A width of 65280 or more is cut to 6000.
        for (int i = 0; i < cell.getColumnIndex(); i++) {
            if (sheet.getColumnWidth(i) < 65280) {
                sheet.setColumnWidth(i, sheet.getColumnWidth(i) * 2 < 3000 ? 3000 : sheet.getColumnWidth(i));
            } else {
                sheet.setColumnWidth(i, 6000);
            }
        }
        // Auto-sizing uses the cell's current content. The row height is then fixed at 30 points,
        // and the row always exists because the cell was created from it.
        sheet.autoSizeColumn(cell.getColumnIndex());
        sheet.getRow(cell.getRowIndex()).setHeightInPoints(30f);
    }


    /**
     * Numeric counterpart of the text version with identical styling and width handling. The value
     * is stored as a double, and a null value leaves the cell without content instead of a space.
     */
    private void handelCell(HSSFWorkbook workbook, HSSFCellStyle cellStyle, String sheetName, HSSFCell cell, BigDecimal value, boolean... title) {
        //创建局中，边框样式
        cellStyle.setAlignment(HorizontalAlignment.CENTER); //水平居中
        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);//垂直局中
        cellStyle.setBorderBottom(BorderStyle.THIN);
        cellStyle.setBorderTop(BorderStyle.THIN);
        cellStyle.setBorderLeft(BorderStyle.THIN);
        cellStyle.setBorderRight(BorderStyle.THIN);
        //创建字体
        HSSFFont font = cellStyle.getFont(workbook);
        if (null == font) {
            font = workbook.createFont();
        }
        //字体样式
        font.setFontName("宋体");
        font.setFontHeightInPoints((short) 12);
        if (title.length == 1 && title[0]) {
            font.setFontHeightInPoints((short) 14);
            font.setBold(true);
        }
        font.setColor(IndexedColors.BLACK.index);
        cellStyle.setFont(font);
        cellStyle.setWrapText(true);
        cell.setCellStyle(cellStyle);

        if (title.length == 1 && title[0]) {
            HSSFCellStyle style = workbook.createCellStyle();
            style.setAlignment(HorizontalAlignment.CENTER); //水平居中
            style.setVerticalAlignment(VerticalAlignment.CENTER);//垂直局中
            font.setFontHeightInPoints((short) 13);
            font.setColor(IndexedColors.BLACK.index);
            style.setFont(font);
            style.setBorderBottom(BorderStyle.THIN);
            style.setBorderTop(BorderStyle.THIN);
            style.setBorderLeft(BorderStyle.THIN);
            style.setBorderRight(BorderStyle.THIN);
            cell.setCellStyle(style);
        }
        //调整列宽
        HSSFSheet sheet = workbook.getSheet(sheetName);
        sheet.setColumnWidth(0, 1536);
        for (int i = 0; i < cell.getColumnIndex(); i++) {
            if (sheet.getColumnWidth(i) < 65280) {
                sheet.setColumnWidth(i, sheet.getColumnWidth(i) * 2 < 3000 ? 3000 : sheet.getColumnWidth(i));
            } else {
                sheet.setColumnWidth(i, 6000);
            }
        }
        sheet.autoSizeColumn(cell.getColumnIndex());
        sheet.getRow(cell.getRowIndex()).setHeightInPoints(30f);
        // The value is set after styling, and autoSizeColumn has already run on the still-empty
        // cell.
        if (null != value) {
            cell.setCellValue(value.doubleValue());
        }
    }

    /**
     * Returns "payTotal", the raw sum of the year's progress payee totals and administrative
     * payments, and "investTotal", the same sum with purpose "1" amounts counted at 75%.
     */
    @Override
    public JSONObject yearTotalInvest(Integer year) {
        // A null year is rejected before any query runs.
        Assert.notNull(year, "统计年份不能为空!");
        JSONObject result = new JSONObject();
        // Both queries match only on the year column.
        List<ProgressManage> progressList = progressManager.list(new QueryWrapper<ProgressManage>().eq("YEAR_", year));
        List<AdministrativePayment> paymentList = administrativePaymentManager.list(new QueryWrapper<AdministrativePayment>().eq("PAYS_YEAR_", year));
        BigDecimal payTotal = new BigDecimal(0);
        BigDecimal investTotal = new BigDecimal(0);
        // Progress 1000 with purpose "1", 400 with another purpose and a payment of 100 give
        // payTotal 1500 and investTotal 750 + 400 + 100 = 1250.
        for(ProgressManage pro : progressList){
            payTotal = payTotal.add(pro.getPayeeAmountTotal());
            // new BigDecimal(0.75) is exact because 0.75 is representable in binary.
            if("1".equals(pro.getPurpose())){
                investTotal = investTotal.add(pro.getPayeeAmountTotal().multiply(new BigDecimal(0.75)));
            }else{
                investTotal = investTotal.add(pro.getPayeeAmountTotal());
            }
        }
        for(AdministrativePayment pay : paymentList){
            payTotal = payTotal.add(pay.getPaysValue());
            investTotal = investTotal.add(pay.getPaysValue());
        }
        // Both totals are rounded HALF_UP to two places and trailing zeros stripped: 1250.555 →
        // 1250.56, 1250.50 → 1250.5.
        result.set("payTotal", payTotal.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros());
        result.set("investTotal", investTotal.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros());
        return result;
    }

    /**
     * Sums live records in the database instead of loading rows: progress amounts (purpose "1" at
     * 75%), administrative payments and planning land money. A year of 0 removes every year
     * condition, so all years are totalled.
     */
    @Override
    public BigDecimal totalInvestByYear(Integer year) {
        Assert.notNull(year, "统计年份不能为空!");
        BigDecimal result = BigDecimal.ZERO;

        //用途为1的投资进度按0.75计入
        Map<String, Object> purposeOneSum = progressManager
                .getMap(new QueryWrapper<ProgressManage>()
                        .select("SUM(PAYEE_AMOUNT_TOTAL_) as price")
                        .eq(year != 0, "YEAR_", year)
                        .eq("PURPOSE_", "1")
                        .eq("IS_DELE_", "0"));
        // SUM over no matching rows returns a null price, which is skipped. The non-null value is
        // cast to BigDecimal.
        if (BeanUtils.isNotEmpty(purposeOneSum)) {
            Object price = purposeOneSum.get("price");
            if (BeanUtils.isNotEmpty(price)) {
                // Purpose "1" sum of 2000 contributes 2000 × 0.75 = 1500.
                BigDecimal multiply = ((BigDecimal) price).multiply(new BigDecimal(0.75));
                result = result.add(multiply);
            }
        }
        // Every other purpose is counted in full.
        Map<String, Object> otherPurposeSum = progressManager
                .getMap(new QueryWrapper<ProgressManage>()
                        .select("SUM(PAYEE_AMOUNT_TOTAL_) as price")
                        .eq(year != 0, "YEAR_", year)
                        .ne("PURPOSE_", "1")
                        .eq("IS_DELE_", "0"));
        if (BeanUtils.isNotEmpty(otherPurposeSum)) {
            Object price = otherPurposeSum.get("price");
            if (BeanUtils.isNotEmpty(price)) {
                result = result.add((BigDecimal) price);
            }
        }
        //累加行政缴费总额
        Map<String, Object> adminPaymentSum = administrativePaymentManager
                .getMap(new QueryWrapper<AdministrativePayment>()
                        .select("SUM(PAYS_VALUE_) as price")
                        .eq(year != 0, "PAYS_YEAR_", year)
                        .eq("IS_DELE_", "0"));
        // Administrative payments for the year, counted in full.
        if (BeanUtils.isNotEmpty(adminPaymentSum)) {
            Object price = adminPaymentSum.get("price");
            if (BeanUtils.isNotEmpty(price)) {
                result = result.add((BigDecimal) price);
            }
        }
        //累加规划拨地总额
        Map<String, Object> landMoneySum = planningUseLandManager
                .getMap(new QueryWrapper<PlanningUseLand>()
                        .select("SUM(LAND_MONEY_) as price")
                        .like(year != 0, "ESTABLISHMENT_DATE_", year)
                        .eq("IS_DELE_", "0"));
        // The land condition is a LIKE on the establishment date, so any date text containing the
        // year's digits matches.
        if (BeanUtils.isNotEmpty(landMoneySum)) {
            Object price = landMoneySum.get("price");
            if (BeanUtils.isNotEmpty(price)) {
                result = result.add((BigDecimal) price);
            }
        }
        // The combined total is rounded HALF_UP to two places with trailing zeros removed, e.g.
        // 3600.004 → 3600.
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
    }
}
