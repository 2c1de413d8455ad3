/*
 * Manages fund plan records: saving them with their attachments and a global search entry,
 * deleting them along with their search entries, loading them with attachments, importing them
 * from an uploaded spreadsheet, and exporting them to .xls workbooks. Both save paths,
 * saveOrUpdate and importExcelData, end in handleRetrieval, which builds the search entry from the
 * plan and its project. Both exports run the filter through BizUtils.handleFilter and the mapper's
 * paged query, then pass rows to exportToExcel. That method writes one sheet row per plan and
 * hands the next row index and a running amount total back to the caller. exportDatatoExcel2 also
 * splits the current year's plans into this month and earlier months, keeping earlier ones only
 * when no matching progress record exists.
 */
package com.alrania.cqxy.contract.manager.impl;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.DateUtils;
import com.alrania.cqxy.contract.dao.FundPlanDao;
import com.alrania.cqxy.contract.manager.FundPlanManager;
import com.alrania.cqxy.contract.model.FundPlan;
import com.alrania.cqxy.processManagermant.manager.ProgressManageManager;
import com.alrania.cqxy.processManagermant.model.ProgressManage;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.search.enums.FunctionEnum;
import com.alrania.cqxy.search.manager.GlobalRetrievalManager;
import com.alrania.cqxy.search.model.GlobalRetrieval;
import com.alrania.cqxy.universal.manager.AccessoryManager;
import com.alrania.cqxy.universal.model.Accessory;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * 合同管理-资金计划 manager实现类
 */
@Service
public class FundPlanManagerImpl extends BaseManagerImpl<FundPlanDao, FundPlan> implements FundPlanManager {

    @Autowired
    private AccessoryManager accessoryManager;
    @Autowired
    private ProjectManagementManager pm;
    @Autowired
    private SysDictionaryManager sdm;
    @Autowired
    private BaseContext baseContext;
    @Autowired
    private GlobalRetrievalManager grm;
    @Autowired
    private ProgressManageManager pgm;

    @Override
    public boolean saveOrUpdate(FundPlan entity) {
        // The new-or-existing decision is taken before super.saveOrUpdate runs, because that call
        // can give the entity an id, after which the check would no longer see it as new.
        boolean save = StringUtils.isEmpty(entity.getId());
        boolean savedMain = super.saveOrUpdate(entity);
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list is treated as empty, so saving a plan without attachments still
        // goes through the removal below and clears any attachments it had before.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        accessoryList.forEach(ele -> {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.nine.getCode());
            ele.setGroup("FundPlan");
            ele.setNode(ProjectStatusEnum.nine.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        });
        // Attachments are replaced, not merged: all rows sourced from this plan's id are removed
        // before the incoming list is saved, so the list passed in must be complete.
        accessoryManager.removeBySourceId(entity.getId());
        // An empty list counts as success without calling saveAccess, so the method's result then
        // depends only on the main save.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        pm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.nine.getCode()));
        // 插入全局检索
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // A fresh GlobalRetrieval is used when the plan was just created or no entry is found for
        // its id; otherwise the existing entry is updated in place, which keeps one search entry
        // per plan.
        handleRetrieval(save || BeanUtils.isEmpty(globalRetrieval) ? new GlobalRetrieval() : globalRetrieval, entity);
        return savedMain && saveAcc;
    }

    /**
     * Fills every search field from the plan, its project and FunctionEnum.thirtyFive, then saves
     * through grm.saveOrUpdate, so it serves both inserts and updates. The project is dereferenced
     * without a null check, so the plan's projectId must point to an existing project.
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, FundPlan entity) {
        // 插入检索数据
        ProjectManagement projectManagement = pm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.thirtyFive.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.thirtyFive.getName());
        globalRetrieval.setBizTableName(FunctionEnum.thirtyFive.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.thirtyFive.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.thirtyFive.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.thirtyFive.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.thirtyFive.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.thirtyFive.getFunctionPath());
        globalRetrieval.setName(entity.getPurpose());
        // Java string concatenation turns null fields into the text "null"; for example, purpose
        // "A", unit "B" and no remarks give the title "A_B_null".
        globalRetrieval.setSearchTitle(entity.getPurpose() + "_" + entity.getUnitNname() + "_" + entity.getRemarks());
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Search entries are removed per id with archive type 1, the same type handleRetrieval
        // writes, before the plan rows themselves are deleted.
        ids.forEach(ele -> {
            grm.remove(1, ele);
        });
        return removeByIds(ids);
    }

    @Override
    public FundPlan getById(String id) {
        FundPlan result = baseMapper.getById(id);
        // Attachments are attached only when a plan is found; a missing id returns null with no
        // attachment lookup.
        if (null != result) result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        return result;
    }

    @Override
    public PageList<FundPlan> queryAllByPage(QueryFilter<FundPlan> queryFilter) {
        // 进行自定义处理
        BizUtils.handleFilter(queryFilter, "bfp", false);
        // The filter is first adjusted by BizUtils.handleFilter with the alias "bfp", then
        // converted into the wrapper for the mapper's own paged query.
        IPage<FundPlan> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<FundPlan> records = result.getRecords();
        // 处理附件数据
        records.forEach(ele -> {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        });
        return new PageList<>(result);
    }

    /**
     * Any failure, including one raised inside the try block, is rethrown as a RuntimeException,
     * so the transaction rolls back and no row from the file is kept.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId, String contractId) {
        // 合法性校验
        Assert.notNull(projectId, "项目ID不能为空");
        Assert.notNull(contractId, "合同ID不能为空");
        // 处理执行逻辑
        try (InputStream inputStream = file.getInputStream();) {
            // EasyPOI maps the sheet's rows onto FundPlan using the class's import annotations and
            // default ImportParams.
            List<FundPlan> data = ExcelImportUtil.importExcel(inputStream, FundPlan.class, new ImportParams());
            for (FundPlan ele : data) {
                ele.setProjectId(projectId);
                ele.setContractId(contractId);
                // Unlike saveOrUpdate, an import writes no attachments, and it always creates a
                // new search entry, since every row is inserted as a new plan.
                save(ele);
                // 插入全局检索
                handleRetrieval(new GlobalRetrieval(), ele);
            }
        } catch (Exception e) {
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<FundPlan> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "合同管理-资金计划-导出结果";
        // Purpose values are stored as dictionary codes; this list from the "jdgl-yt" dictionary
        // is used below to replace them with display text.
        List<DictModel> checkType = sdm.queryDictListItemsByCode("jdgl-yt");
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFRow titleRow = sheet.createRow(0);
        // 添加标题并设置字体和合并
        BizUtils.handelCell(workbook, fileName, titleRow.createCell(0), "资金计划表", true);
        // Row 0 is the title merged across columns 0 to 10, matching the eleven header columns
        // written on row 1.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 10));
        // 准备标题头列
        List<String> heards = new ArrayList<>();
        heards.addAll(Arrays.asList("序号", "项目名称", "合同ID", "合同名称", "计划日期", "费用名称", "单位名称", "金额", "是否2022年新开工项目", "是否2022年专项债申报项目", "备注"));
        titleRow = sheet.createRow(1);
        for (int i = 0; i < heards.size(); i++) {
            BizUtils.handelCell(workbook, fileName, titleRow.createCell(i), heards.get(i));
        }
        // 准备导出数据
        int row = 2;
        // 进行自定义处理
        BizUtils.handleFilter(queryFilter, "bfp", false);
        // The filter's own page bean is replaced with PageBean(0, -1, false), so the export does
        // not follow the caller's paging.
        List<FundPlan> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // 处理执行逻辑
        if (null != data && data.size() != 0) {
            for (FundPlan fp : data) {
                // 处理用途
                fp.setPurpose(BizUtils.getDicValueByCode(checkType, fp.getPurpose()));
            }
            int counter = 1;
            // Numbering starts at 1 and data at row 2, right under the header; the returned row
            // and total are not used here.
            exportToExcel(data, workbook, sheet, fileName, row, counter, new BigDecimal(0.0));
            // 调整列宽
            sheet.setColumnWidth(0, 1500);
            for (int i = 1; i < heards.size(); i++) {
                sheet.setColumnWidth(i, 5000);
            }
            ExcelUtil.downloadExcel(workbook, fileName, response);
        } else {
            throw new RuntimeException("没有要导出的的数据！");
        }
    }

    @Override
    public void exportDatatoExcel2(QueryFilter<FundPlan> queryFilter, HttpServletResponse response) throws IOException {
        // 获取用途
        List<DictModel> checkType = sdm.queryDictListItemsByCode("jdgl-yt");
        String fileName = "合同管理-本月资金计划-导出结果";
        List<FundPlan> newList = new ArrayList<>();                                             // 本月的计划数据
        List<FundPlan> oldList = new ArrayList<>();                                             // 以前月度未登记进度的计划数据
        Calendar cYear = Calendar.getInstance();
        int nowYear = cYear.get(Calendar.YEAR);                                                 //获取当前年份信息
        Calendar cMonth = Calendar.getInstance();
        int nowMonth = cMonth.get(Calendar.MONTH) + 1;                                          //获取当前月份信息
        // 取出计划日期在当年且不晚于当前月的数据
        // 进行自定义处理
        BizUtils.handleFilter(queryFilter, "bfp", false);
        // These two filters keep plans dated in the current year up to the current month; in May,
        // for example, they match January through May.
        queryFilter.addFilter("YEAR(PLAN_DATE_)", nowYear, QueryOP.EQUAL);
        queryFilter.addFilter("MONTH(PLAN_DATE_)", nowMonth, QueryOP.LESS_EQUAL);
        List<FundPlan> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        List<FundPlan> beforeList = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        if (null != data || data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                // Each plan's date is formatted as "yyyy-MM" and parsed back, which gives the
                // first day of that month. If parsing fails, c keeps the current time, so the plan
                // falls into this month's list.
                String date2Str = DateUtils.date2Str(data.get(i).getContractDate(), simpleDateFormat);
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(simpleDateFormat.parse(date2Str));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only the month is compared, since the query already limited rows to the current
                // year; in May, a May plan goes to newList and a March plan to beforeList.
                if (c.get(Calendar.MONTH) + 1 == nowMonth) {
                    newList.add(data.get(i));
                } else {
                    beforeList.add(data.get(i));
                }
            }
        }
        // 以前月度的计划中，没有同用途、同单位、同项目且登记月份相同的进度记录的，计入需本月收入的数据
        if (null != beforeList || beforeList.size() != 0) {
            for (int i = 0; i < beforeList.size(); i++) {  //遍历每一条资金计划
                String date2Str = DateUtils.date2Str(beforeList.get(i).getContractDate(), simpleDateFormat);
                // 创建条件
                LambdaQueryWrapper<ProgressManage> lambdaQueryWrapper = new LambdaQueryWrapper<>();
                lambdaQueryWrapper.eq(ProgressManage::getPurpose, beforeList.get(i).getPurpose());
                lambdaQueryWrapper.like(ProgressManage::getRegisterPersonName, beforeList.get(i).getUnitNname());
                lambdaQueryWrapper.eq(ProgressManage::getProjectId, beforeList.get(i).getProjectId());
                lambdaQueryWrapper.like(ProgressManage::getRegisterDate, date2Str);
                List<ProgressManage> progressManages = pgm.fundplanGetProgressManage(lambdaQueryWrapper);
                // Earlier-month plans with at least one matching progress record are left out of
                // the export entirely.
                if (progressManages == null || progressManages.size() == 0) {
                    oldList.add(beforeList.get(i));
                }
            }
        }
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFRow titleRow = sheet.createRow(0);
        // 主标题
        BizUtils.handelCell(workbook, fileName, titleRow.createCell(0), "资金计划表", true);
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 10));
        // 准备表头标题
        List<String> heards = new ArrayList<>();
        heards.addAll(Arrays.asList("序号", "项目名称", "合同ID", "合同名称", "计划日期", "费用名称", "单位名称", "金额", "是否2022年新开工项目", "是否2022年专项债申报项目", "备注"));
        // 准备左侧标题
        List<String> litTittle = new ArrayList<>();
        litTittle.addAll(Arrays.asList("（一）本月资金支出计划", "（二）以前月度已列支计划需本月收入"));
        // 第一行标题
        titleRow = sheet.createRow(1);
        for (int i = 0; i < heards.size(); i++) {
            BizUtils.handelCell(workbook, fileName, titleRow.createCell(i), heards.get(i));
        }
        // 写左侧标题
        titleRow = sheet.createRow(2);
        BizUtils.handelCell(workbook, fileName, titleRow.createCell(0), litTittle.get(0));
        sheet.addMergedRegion(new CellRangeAddress(2, 2, 0, 2));
        // The lists hold the same objects as data, so translating purposes here also changes the
        // rows in newList and oldList.
        for (FundPlan fp : data) {
            fp.setPurpose(BizUtils.getDicValueByCode(checkType, fp.getPurpose()));
        }
        int counter = 1; // 计数器
        int row = 3; // 初始行
        BigDecimal totalMoney = new BigDecimal(0.0);
        // 往excel导出数据
        List newListRowAndTotal = exportToExcel(newList, workbook, sheet, fileName, row, counter, totalMoney);
        row = (int) newListRowAndTotal.get(0);
        totalMoney = (BigDecimal) newListRowAndTotal.get(1);
        // 写左侧标题 第二行
        titleRow = sheet.createRow(row);
        BizUtils.handelCell(workbook, fileName, titleRow.createCell(0), litTittle.get(1));
        sheet.addMergedRegion(new CellRangeAddress(row, row, 0, 2));
        row++;
        // 往excel导出数据 第二个表
        List oldListRowAndTotal = exportToExcel(oldList, workbook, sheet, fileName, row, counter, totalMoney);
        row = (int) oldListRowAndTotal.get(0);
        totalMoney = (BigDecimal) oldListRowAndTotal.get(1);
        HSSFRow rows = sheet.createRow(row);
        // 写合计数据
        BizUtils.handelCell(workbook, fileName, rows.createCell(7), String.valueOf(totalMoney));
        // 调整列宽
        sheet.setColumnWidth(0, 1500);
        for (int i = 1; i < heards.size(); i++) {
            sheet.setColumnWidth(i, 5000);
        }
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    /**
     * 数据填充
     *
     * @param list        数据
     * @param workbook    工作簿
     * @param sheet       表
     * @param fileName    文件名
     * @param row         起始行
     * @param counter     计数器
     * @param totalMoney  累计金额
     * @return 下一行的行号和累计后的金额
     */
    public List exportToExcel(List<FundPlan> list, HSSFWorkbook workbook, HSSFSheet sheet, String fileName, int row, int counter, BigDecimal totalMoney) {
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        HSSFDataFormat dataFormat = workbook.createDataFormat();
        cellStyle.setDataFormat(dataFormat.getFormat("yyyy-MM"));
        if (null != list || list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // 插入数据
                HSSFRow listRow = sheet.createRow(row);
                BizUtils.handelCell(workbook, fileName, listRow.createCell(0), String.valueOf(counter));
                // getProjectInfo() is dereferenced directly, so every plan passed in must carry
                // its project information.
                BizUtils.handelCell(workbook, fileName, listRow.createCell(1), list.get(i).getProjectInfo().getProjectName());
                BizUtils.handelCell(workbook, fileName, listRow.createCell(2), list.get(i).getContractId());
                BizUtils.handelCell(workbook, fileName, listRow.createCell(3), list.get(i).getContractName());
                // 计划日期
                HSSFCell cell4 = listRow.createCell(4);
                BizUtils.handelCell(workbook, fileName, cell4, DateUtils.date2Str(list.get(i).getContractDate(), new SimpleDateFormat("yyyy-MM")));
                cell4.setCellStyle(cellStyle);
                BizUtils.handelCell(workbook, fileName, listRow.createCell(5), list.get(i).getPurpose());
                BizUtils.handelCell(workbook, fileName, listRow.createCell(6), list.get(i).getUnitNname());
                // A null amount is written as the text "null" and skipped in the total by the
                // check below.
                BizUtils.handelCell(workbook, fileName, listRow.createCell(7), String.valueOf(list.get(i).getContractAmount()));
                BizUtils.handelCell(workbook, fileName, listRow.createCell(8), list.get(i).getHasNew());
                BizUtils.handelCell(workbook, fileName, listRow.createCell(9), list.get(i).getHasSpecial());
                BizUtils.handelCell(workbook, fileName, listRow.createCell(10), list.get(i).getRemarks());
                if (list.get(i).getContractAmount() != null) {
                    totalMoney = totalMoney.add(list.get(i).getContractAmount());
                }
                row++;
                counter++;
            }
        }
        List result = new ArrayList();
        result.add(row);
        result.add(totalMoney);
        return result;
    }
}
