/*
 * Manages progress-payment records (ProgressManage) for projects, each with child detail rows,
 * attached files and a global search entry, and can copy payee details onto the linked contract.
 * Saving writes the main row first and then hangs details, attachments and the search entry off
 * its id. Data moves in and out through easypoi Excel import and export and through an approval
 * form filled from an .xls template. Read-side helpers total payments per project, contract, date
 * or purpose. A recalculation pass recomputes each record's cumulative paid amount, either for one
 * project in the calling thread or for all projects spread over a shared thread pool.
 */
package com.alrania.cqxy.processManagermant.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cqxy.contract.manager.ContractManager;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.processManagermant.dao.ProgressManageDao;
import com.alrania.cqxy.processManagermant.manager.ProgressManageDefiniteManager;
import com.alrania.cqxy.processManagermant.manager.ProgressManageManager;
import com.alrania.cqxy.processManagermant.model.ProgressManage;
import com.alrania.cqxy.processManagermant.model.ProgressManageDefinite;
import com.alrania.cqxy.processManagermant.vo.AppropriatedlVo;
import com.alrania.cqxy.processManagermant.vo.ProgressManageTotalVo;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.search.enums.FunctionEnum;
import com.alrania.cqxy.search.manager.GlobalRetrievalManager;
import com.alrania.cqxy.search.model.GlobalRetrieval;
import com.alrania.cqxy.statistics.vo.StatisticsVo;
import com.alrania.cqxy.universal.manager.AccessoryManager;
import com.alrania.cqxy.universal.model.Accessory;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.cqxy.utils.ThreadUtil;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring service backed by ProgressManageDao through BaseManagerImpl's baseMapper;
 * progressManageDao is a second injected reference used only by getProgressByProjectId.
 */
@Service
public class ProgressManageManagerImpl extends BaseManagerImpl<ProgressManageDao, ProgressManage> implements ProgressManageManager {
    private static Logger log = LoggerFactory.getLogger(ProgressManageManagerImpl.class);
    /**
     * 获取项目所在路径
     */
    public static final String ROOT_PATH = System.getProperty("user.dir");
    /**
     * temp文件夹名称
     */
    public static final String DATA_TEMP_FILE = "tempFile";
    /**
     * 模板文件所在的temp文件夹路径
     */
    public static final String TEMP_DATA_EXCEL = ROOT_PATH + File.separator + DATA_TEMP_FILE;

    @Autowired
    private AccessoryManager accessoryManager;
    @Autowired
    private ProjectManagementManager pm;
    @Autowired
    ProgressManageDefiniteManager progressManageDefiniteManager;

    @Autowired
    private ContractManager contractManager;

    @Resource
    private ProgressManageDao progressManageDao;
    @Autowired
    private SysDictionaryManager sdm;
    @Autowired
    private BaseContext baseContext;
    @Autowired
    private GlobalRetrievalManager grm;

    @Override
    public boolean saveOrUpdateEntity(ProgressManage entity) {
        // Insert versus update is decided here, before any save, from whether the incoming id is
        // null or empty.
        boolean save = StringUtils.isEmpty(entity.getId());
        Date registerDate = entity.getRegisterDate();
        // A missing register date defaults to now, so the date formatting in the update branch
        // below always has a value.
        entity.setRegisterDate(null == registerDate ? new Date() : registerDate);
       //如果主表的id 不为空 说明是修改 修改需要重新计算支付金额
        if (null != entity.getId() && !entity.getId().isEmpty()) {
            SimpleDateFormat syd = new SimpleDateFormat("yyyy-MM-dd");
            BigDecimal total = baseMapper.getAmountAppropriatedlExceptId(entity.getProjectId(), syd.format(entity.getRegisterDate()),
                    entity.getContractId(), entity.getId());
            entity.setAmountAppropriated(total);
        }
        // The main row is written before the children so that any id the save assigns to a new
        // record is available to the detail and attachment rows below.
        boolean savedMain = save ? this.save(entity) : this.updateById(entity);
        // 对从表数据的CRUD
        List<ProgressManageDefinite> definites = entity.getDefiniteInfo();
        if (null != definites && definites.size() > 0) {
            // Every detail row is re-pointed at this record; saveOrUpdateBatch then updates rows
            // that carry an id and inserts the rest. Rows left out of the list are not deleted
            // here.
            for (ProgressManageDefinite ele : definites) {
                ele.setProgressManageId(entity.getId());
            }
            progressManageDefiniteManager.saveOrUpdateBatch(definites);
        }
        //关联表单
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list is treated as empty, so the loop and the size check below need no
        // null guard.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.eleven.getCode());
            ele.setGroup("ProgressManage");
            ele.setNode(ProjectStatusEnum.eleven.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Attachments are replaced wholesale: all rows for this source id are removed, then the
        // submitted list is inserted. With an empty list only the removal happens and saveAcc is
        // reported as true.
        accessoryManager.removeBySourceId(entity.getId());
        boolean saveAcc = 0 == accessoryList.size() ? true : accessoryManager.saveAccess(accessoryList);
        //更新进度情况
        pm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.eleven.getCode()));
        //全文检索
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // Contract payee fields are overwritten only with non-blank values: registerPersonName
        // goes to payee, handlerPerson to payeeAccount and registerPersonId to payeeContactPhone.
        // A missing contract is skipped without error.
        if (StringUtils.isNotBlank(entity.getContractId())) {
            Contract contract =  contractManager.getById(entity.getContractId());
            if (null != contract) {
                if (StringUtils.isNotBlank(entity.getRegisterPersonName())) {
                    contract.setPayee(entity.getRegisterPersonName());
                }
                if (StringUtils.isNotBlank(entity.getHandlerPerson())) {
                    contract.setPayeeAccount(entity.getHandlerPerson());
                }
                if (StringUtils.isNotBlank(entity.getRegisterPersonId())) {
                    contract.setPayeeContactPhone(entity.getRegisterPersonId());
                }
                contractManager.update(contract);
            }
        }
        // A new GlobalRetrieval is built when the record is new or no entry was found; otherwise
        // the found entry is updated in place.
        handleRetrieval(save || BeanUtils.isEmpty(globalRetrieval) ? new GlobalRetrieval() : globalRetrieval, entity);
        // The result reflects only the main save and the attachment insert, not the detail batch,
        // the contract update or the search entry.
        return savedMain && saveAcc;
    }

    /**
     * 处理检索表数据
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, ProgressManage entity) {
        // Builds the search-index row from the project record for entity's project id. A missing
        // project record makes the getProjectName call throw a NullPointerException, because there
        // is no null check.
        ProjectManagement projectManagement = pm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        // Archive type 1 is the same value deleteByIds passes to grm.remove, which pairs the two
        // calls.
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.twentyOne.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.twentyOne.getName());
        globalRetrieval.setBizTableName(FunctionEnum.twentyOne.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.twentyOne.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.twentyOne.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.twentyOne.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.twentyOne.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.twentyOne.getFunctionPath());
        // The title joins five fields with underscores, with registerPersonName used twice. A null
        // field is concatenated as the text "null".
        globalRetrieval.setSearchTitle(entity.getDept()+"_"+entity.getRegisterPersonName()+"_"
                +entity.getAmountTotalWords()+"_"+entity.getHandlerPerson()+"_"+entity.getRegisterPersonName());
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Each id's search entry (archive type 1) is removed first, then the records themselves
        // are removed in one batch call.
        for (String ele : ids) {
            grm.remove(1,ele);
        }
        return removeByIds(ids);
    }

    /**
     * 处理累计支付金额数据
     */
    private ProgressManage handleAmountAppropriated(ProgressManage entity) {
        // Sums payeeAmountTotal over every undeleted record of the project, with no contract or
        // date condition, and counts null amounts as zero. For example, stored amounts 100 and 50
        // give 150. During import each row's sum includes the rows saved before it in the same
        // loop.
        List<ProgressManage> progressManageList =
                baseMapper.selectList(new QueryWrapper<ProgressManage>().eq("IS_DELE_", "0").eq("PROJECT_ID_", entity.getProjectId()));
        List<ProgressManage> result = null == progressManageList ? new ArrayList<ProgressManage>() : progressManageList;
        BigDecimal amountAppropriated = new BigDecimal(0);
        for (ProgressManage ele : result) {
            BigDecimal value = null == ele.getPayeeAmountTotal() ? new BigDecimal(0) : ele.getPayeeAmountTotal();
            amountAppropriated = amountAppropriated.add(value);
        }
        entity.setAmountAppropriated(amountAppropriated);
        return entity;
    }

    /**
     * Returns null when the main row is missing. Otherwise it attaches the record's attachments
     * and its undeleted detail rows.
     */
    @Override
    public ProgressManage getById(String id) {
        //获取主表数据
        ProgressManage result = baseMapper.getById(id);
        if (null == result) return null;
        //从表之关联表单
        result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        //从表之明细
        List<ProgressManageDefinite> definites = progressManageDefiniteManager.list(new QueryWrapper<ProgressManageDefinite>()
                .eq("PROGRESS_MANAGE_ID_", result.getId()).eq("IS_DELE_", "0"));
        result.setDefiniteInfo(definites);
        return result;
    }

    @Override
    public PageList<ProgressManage> queryAllByPage(QueryFilter<ProgressManage> queryFilter) {
        // queryFilter default filter, bpm.IS_DELE_ = 0
        queryFilter.addFilter("bpm.IS_DELE_", "0", QueryOP.EQUAL);
        // These default filters are always added on top of the caller's conditions, so deleted or
        // invalid rows never reach the page.
        queryFilter.addFilter("pm.IS_DELE_", "0", QueryOP.EQUAL);
        queryFilter.addFilter("pm.VALID_FLAG_", 1, QueryOP.EQUAL);
        IPage<ProgressManage> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
                convert2Wrapper(queryFilter, currentModelClass()));
        List<ProgressManage> records = result.getRecords();
        // Two extra queries run for each record on the page, one for attachments and one for
        // undeleted details.
        for (ProgressManage ele : records) {
            //从表之关联表单
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
            //从表之明细
            List<ProgressManageDefinite> definites = progressManageDefiniteManager.list(new QueryWrapper<ProgressManageDefinite>()
                    .eq("PROGRESS_MANAGE_ID_", ele.getId()).eq("IS_DELE_", "0"));
            ele.setDefiniteInfo(definites);
        }
        return new PageList(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId, String contractId) {
        // Both ids are checked before the try block, so a null here surfaces as Spring's
        // IllegalArgumentException rather than the wrapped import error below.
        Assert.notNull(projectId, "项目ID不能为空");
        Assert.notNull(contractId, "合同ID不能为空");
        // The purpose dictionary is loaded once and used for every row to turn the sheet's display
        // text into a stored code.
        List<DictModel> purpose = sdm.queryDictListItemsByCode("jdgl-yt");
        try (InputStream inputStream = file.getInputStream()) {
            List<ProgressManage> data = ExcelImportUtil.importExcel(inputStream, ProgressManage.class, new ImportParams());
            // Rows whose purpose text is empty are dropped before any mapping or saving.
            data = this.removeNullData(data);
            for (ProgressManage ele : data) {
                ele.setProjectId(projectId);
                ele.setContractId(contractId);
                ele.setPurpose(BizUtils.getDicCodeByValue(purpose,ele.getPurpose()));
                // The cumulative amount is taken from rows already stored for the project, so row
                // order in the sheet changes each row's value.
                ele = this.handleAmountAppropriated(ele);
                save(ele);
                handleRetrieval(new GlobalRetrieval(), ele);
            }
        } catch (Exception e) {
            // Any failure, including one partway through the rows, is rethrown as a
            // RuntimeException, which triggers rollback under rollbackFor = Exception.class, so
            // earlier rows of the same file are not kept.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    /**
     * 去除空数据
     */
    private List<ProgressManage> removeNullData(List<ProgressManage> data) {
        // Keeps only rows with a non-empty purpose. A sheet with no such rows gives an empty list
        // and the import saves nothing.
        List<ProgressManage> result = new ArrayList<>();
        data.forEach(e -> {
            if (StringUtils.isNotEmpty(e.getPurpose())) {
                result.add(e);
            }
        });
        return result;
    }

    @Override
    public void exportDataToExcel(QueryFilter<ProgressManage> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "过程管理-进度管理-导出结果";
        List<DictModel> fundPlan = sdm.queryDictListItemsByCode("jdgl-sfyzjjh");
        List<DictModel> purpose = sdm.queryDictListItemsByCode("jdgl-yt");
        List<DictModel> billType = sdm.queryDictListItemsByCode("jdgl-jspj");
        // The shared filter helper is applied to the caller's filter with the bpm alias before the
        // unpaged query below.
        BizUtils.handleFilter(queryFilter, "bpm", true);
        List<ProgressManage> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)),
                convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result is reported as an error instead of producing an empty workbook.
        if (null == data || 0 == data.size()) throw new RuntimeException("没有要导出的的数据！");
        for (ProgressManage ele : data) {
            // Stored codes are swapped for dictionary display values in place. These entities are
            // built only for this export and are not saved.
            ele.setPurpose(BizUtils.getDicValueByCode(purpose,ele.getPurpose()));
            ele.setHaveFundPlan(BizUtils.getDicValueByCode(fundPlan, ele.getHaveFundPlan()));
            ele.setSettlementBillType(BizUtils.getDicValueByCode(billType,ele.getSettlementBillType()));
            // stripTrailingZeros drops padding from the stored scale, so 12.50 is exported as
            // 12.5.
            if(null != ele.getTotalInvestment()){
                ele.setTotalInvestment(ele.getTotalInvestment().stripTrailingZeros());
            }
            if(null != ele.getPayeeAmountTotal()){
                ele.setPayeeAmountTotal(ele.getPayeeAmountTotal().stripTrailingZeros());
            }
            if(null != ele.getAmountAppropriated()){
                ele.setAmountAppropriated(ele.getAmountAppropriated().stripTrailingZeros());
            }
            if(null != ele.getOutputValue()){
                ele.setOutputValue(ele.getOutputValue().stripTrailingZeros());
            }
        }
        // Export params are built from the bare name; the .xlsx suffix is added only to the
        // download name.
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ProgressManage.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        // oldProjectIds is a comma-separated list, e.g. "a,b" becomes IN ('a','b'). The SET clause
        // is added only when newProjectId is non-blank.
        UpdateWrapper<ProgressManage> wrapper = new UpdateWrapper<ProgressManage>()
                .set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId)
                .in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        this.update(wrapper);
    }

    /**
     * 统计分析页面 查询投资
     */
    @Override
    public List<Map<String, Object>> queryInvestment(StatisticsVo statisticsVo) {
        return baseMapper.queryInvestment(statisticsVo);
    }

    @Override
    public BigDecimal getAmountAppropriatedl(AppropriatedlVo appropriatedlVo) {
        String projectId = appropriatedlVo.getProjectId();
        String registerDate = appropriatedlVo.getRegisterDate();
        String contractId = appropriatedlVo.getContractId();
        // A blank date defaults to today in ISO form (yyyy-MM-dd), matching the string the mapper
        // receives in the other case.
        if (StringUtils.isBlank(registerDate)) registerDate = LocalDate.now().toString();
        BigDecimal total = baseMapper.getAmountAppropriatedl(projectId, registerDate, contractId);
        // A null sum, which the mapper can return when no rows match, is reported as zero.
        if (null == total) {
            total = new BigDecimal(0);
        }
        return total;
    }

    @Override
    public BigDecimal getNotAppropriatedl(String projectId, String registerDate) {
        // Same defaulting as getAmountAppropriatedl: a blank date means today, and a null total
        // means zero.
        if (StringUtils.isBlank(registerDate)) registerDate = LocalDate.now().toString();
        BigDecimal total = baseMapper.getNotAppropriatedl(projectId, registerDate);
        if (null == total) {
            total = new BigDecimal(0);
        }
        return total;
    }

    @Override
    public void exportApprovalForm(String id, HttpServletResponse response) throws IOException {
        String fileName = "示例公司项目拨（付）款申请审批单";
        List<DictModel> purpose = sdm.queryDictListItemsByCode("jdgl-yt");
        ProgressManage data = baseMapper.getById(id);
        //模板文件
        File filePath = new File(TEMP_DATA_EXCEL);
        if (!filePath.exists() && !filePath.isDirectory()) {
            filePath.mkdirs();
        }
        File file = new File(TEMP_DATA_EXCEL + File.separator + "appropriationApprovalTemplate.xls");
        FileInputStream inputStream = new FileInputStream(file);
        HSSFWorkbook workbook = new HSSFWorkbook(inputStream);
        HSSFSheet sheet = workbook.getSheetAt(0);
        Date registerDate = data.getRegisterDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(registerDate);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 for the printed month.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // Row and column indexes are zero-based. The year cell spans columns 22–23 of row 1 and is
        // centred with the new style.
        CellRangeAddress year_address = new CellRangeAddress(1, 1, 22, 23);
        sheet.addMergedRegion(year_address);
        HSSFRow row1 = sheet.getRow(1);
        // The department is appended to the label text already present in the template cell.
        row1.getCell(0).setCellValue(row1.getCell(0).getStringCellValue() + data.getDept());
        HSSFCellStyle style = workbook.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        row1.getCell(22).setCellStyle(style);
        row1.getCell(22).setCellValue(year);
        row1.getCell(25).setCellValue(month);
        row1.getCell(27).setCellValue(day);
        HSSFRow row2 = sheet.getRow(2);
        row2.getCell(5).setCellValue(BeanUtils.isEmpty(data.getProjectInfo()) ? "" : data.getProjectInfo().getProjectName());
        row2.getCell(22).setCellValue(BizUtils.getDicValueByCode(purpose,data.getPurpose()));
        HSSFRow row3 = sheet.getRow(3);
        // The pattern always prints two decimals with thousands grouping, e.g. 1234567.5 becomes
        // ￥1,234,567.50.
        NumberFormat nf = new DecimalFormat("￥,##0.00");
        //这里是取项目的总投资金额 totalInvestment
        BigDecimal bigDecimal1 = new BigDecimal(null == data.getTotalInvestment() ? "0.00" : data.getTotalInvestment().toPlainString());
       // Whole values are formatted directly. Other values are first rounded HALF_UP to two
       // places, because DecimalFormat on its own rounds HALF_EVEN: 0.125 prints as ￥0.13 here
       // rather than ￥0.12.
       if (new BigDecimal(bigDecimal1.intValue()).compareTo(bigDecimal1) == 0) {
           row3.getCell(5).setCellValue(nf.format(bigDecimal1));
       } else {
           bigDecimal1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP);
           row3.getCell(5).setCellValue(nf.format(bigDecimal1));
       }
        //这里是取业务数据表的 累计支付金额 amountAppropriated
        BigDecimal bigDecimal2 = new BigDecimal(null == data.getAmountAppropriated() ? "0.00" : data.getAmountAppropriated().toPlainString());
        // Same whole-number test and HALF_UP rounding as above, applied to the cumulative paid
        // amount.
        if (new BigDecimal(bigDecimal2.intValue()).compareTo(bigDecimal2) == 0) {
           row3.getCell(22).setCellValue(nf.format(bigDecimal2));
        } else {
          bigDecimal2 = bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP);
          row3.getCell(22).setCellValue(nf.format(bigDecimal2));
        }
        // Non-empty measurement data is indented by four spaces inside the cell.
        sheet.getRow(4).getCell(5).setCellValue(StringUtils.isEmpty(data.getMeasurementData()) ? "" : "    " + data.getMeasurementData());
        sheet.getRow(8).getCell(24).setCellValue(data.getSettlementBillNum());
        HSSFRow row11 = sheet.getRow(11);
        row11.getCell(6).setCellValue(data.getRegisterPersonName());
        row11.getCell(22).setCellValue(data.getRegisterPersonId());
        HSSFRow row12 = sheet.getRow(12);
        row12.getCell(6).setCellValue(data.getHandlerPerson());
        //收款金额
        BigDecimal bigDecimal3 = new BigDecimal(null == data.getPayeeAmountTotal() ? "0.00" : data.getPayeeAmountTotal().toPlainString());
        // Same formatting rule, applied to the payee amount.
        if (new BigDecimal(bigDecimal3.intValue()).compareTo(bigDecimal3) == 0) {
            row12.getCell(23).setCellValue(nf.format(bigDecimal3));
        } else {
            bigDecimal3 = bigDecimal3.setScale(2, BigDecimal.ROUND_HALF_UP);
            row12.getCell(23).setCellValue(nf.format(bigDecimal3));
        }
        HSSFRow row13 = sheet.getRow(13);
        // The text from StringUtil.convertToChineseNumeral2 is written one character per cell,
        // right to left, from column 28 down to column 7. That fits at most 22 characters, and any
        // extra leading characters are dropped. For example, a 3-character string fills cells 26,
        // 27 and 28.
        String capital = null == data.getPayeeAmountTotal() ? "" : StringUtil.convertToChineseNumeral2(data.getPayeeAmountTotal().doubleValue());
        for (int i = 28; i > 6 && !capital.isEmpty(); i--) {
            row13.getCell(i).setCellValue(String.valueOf(capital.charAt(capital.length() - 1)));
            capital = capital.substring(0, capital.length() - 1);
        }
        // The download name has no extension added here, unlike the list export.
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public ProgressManageTotalVo getProgressByProjectId(ProgressManageTotalVo vo) {
        // A null DAO result becomes an empty VO, so the later getters return null fields and never
        // throw.
        ProgressManageTotalVo progressManageTotalVo = progressManageDao.getProgressManageTotalByProjectId(vo);
        progressManageTotalVo = progressManageTotalVo == null ? new ProgressManageTotalVo() : progressManageTotalVo;
        //累计进度总投资
        BigDecimal totalInvestment = progressManageTotalVo.getTotalInvestment();
        // stripTrailingZeros is needed on both sides because BigDecimal.equals compares scale:
        // 0.00 does not equal 0 until both are stripped.
        if (null == totalInvestment || totalInvestment.stripTrailingZeros().equals(BigDecimal.ZERO.stripTrailingZeros())) {
            ProjectManagement projectManagement = pm.get(vo.getProjectId());
            if (null != projectManagement && null != projectManagement.getProjectMoney()) {
                progressManageTotalVo.setTotalInvestment(projectManagement.getProjectMoney());
            } else {
                progressManageTotalVo.setTotalInvestment(BigDecimal.ZERO);
            }
        }
        // After the fallback both totals are non-null, so the compareTo calls below cannot throw.
        if (progressManageTotalVo.getTotalInvestment() == null) {
			progressManageTotalVo.setTotalInvestment(BigDecimal.ZERO);
		}
        if (progressManageTotalVo.getAmountAppropriated() == null) {
			progressManageTotalVo.setAmountAppropriated(BigDecimal.ZERO);
		}
        //计量数据 累计进度支付金额/累计进度总投资
        if (BigDecimal.ZERO.compareTo(progressManageTotalVo.getTotalInvestment()) != 0 && BigDecimal.ZERO.compareTo(progressManageTotalVo.getAmountAppropriated()) != 0) {
            BigDecimal percentageNum = progressManageTotalVo.getAmountAppropriated().divide(progressManageTotalVo.getTotalInvestment(), 4, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).stripTrailingZeros();
            if (null == percentageNum) {
                progressManageTotalVo.setMeasurementData("-");
            } else if (percentageNum.compareTo(new BigDecimal("100")) > 0) {
                progressManageTotalVo.setMeasurementData("100%");
            } else {
                progressManageTotalVo.setMeasurementData(percentageNum.toPlainString() + "%");
            }
        } else {
			progressManageTotalVo.setMeasurementData("-");
		}

        //产值：累计进度总投资-累计进度支付金额
        if (progressManageTotalVo.getTotalInvestment().compareTo(BigDecimal.ZERO) == 0) {
			progressManageTotalVo.setOutputValue(BigDecimal.ZERO);
		} else {
            BigDecimal outputValue = progressManageTotalVo.getTotalInvestment().subtract(progressManageTotalVo.getAmountAppropriated()).setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            progressManageTotalVo.setOutputValue(outputValue);
        }

        return progressManageTotalVo;
    }

    @Override
    public ProgressManage getProgressManageByProjectId(String projectId) {
        // Picks one record of the project with a non-null register person name. There is no
        // IS_DELE_ condition and no ordering, so which matching row comes back is up to the
        // database.
        QueryWrapper queryWrapper = new QueryWrapper<ProgressManage>();
        queryWrapper.isNotNull("REGISTER_PERSON_NAME_");
        queryWrapper.eq("PROJECT_ID_", projectId);
        // last() appends the raw SQL text after the generated query.
        queryWrapper.last("limit 1");
        return this.getOne(queryWrapper);
    }

    @Override
    public BigDecimal geTamountAppropriatedTotalByProjectId(String projectId) {
        return baseMapper.geTamountAppropriatedTotalByProjectId(projectId);
    }

    /**
     * operation true in   false not in
     */
    @Override
    public BigDecimal geTamountAppropriatedTotalByProjectIdAndPurpose(String projectId, boolean operation, String purpose) {
        // purpose is comma-separated, e.g. "a,b" becomes the list [a, b]. operation chooses IN
        // (true) or NOT IN (false) over that list.
        List<String> purposeList = Arrays.asList(purpose.split(","));
        QueryWrapper<ProgressManage> queryWrapper = new QueryWrapper<>();
        // The sum is aliased onto the totalInvestment property so that it can be read back through
        // a ProgressManage. ifnull turns an empty match into 0, so the aggregate still returns its
        // single row.
        queryWrapper.select("ifnull(sum(PAYEE_AMOUNT_TOTAL_),0) as totalInvestment");
        if (operation) {
            queryWrapper.eq("IS_DELE_", 0).eq("PROJECT_ID_", projectId).in("PURPOSE_", purposeList);
        } else {
            queryWrapper.eq("IS_DELE_", 0).eq("PROJECT_ID_", projectId).notIn("PURPOSE_", purposeList);
        }
        ProgressManage one = this.getOne(queryWrapper);
        return one.getTotalInvestment();
    }

    @Override
    public List<ProgressManage> fundplanGetProgressManage(LambdaQueryWrapper<ProgressManage> lambdaQueryWrapper) {
        return super.baseMapper.selectList(lambdaQueryWrapper);
    }

    @Override
    public BigDecimal getTwoPrice(String projectId, String purpose) {
        // Same comma-separated purpose list as above, passed to the mapper as a list.
        List<String> purposeList = Arrays.asList(purpose.split(","));
        return baseMapper.getTwoPrice(projectId, purposeList);
    }

	/**
	 * 对项目支付金额进行重算
	 */
	@Override
	@Transactional(rollbackFor = {Exception.class})
	public void recalManage(String projectId) {
		// Only null or the empty string selects the all-projects path; a whitespace-only id is
		// treated as a real project id.
		if(null == projectId || "".equals(projectId)) {
			List<String> projectIds = baseMapper.selectProjectIds();
			if(null != projectIds && projectIds.size() > 0) {
				log.info("项目支付重算开始，项目共" + projectIds.size() + "个");
				int projectNum = projectIds.size();
				// 这里固定使用4线程
				int threadNum = Math.min(4, projectNum);
				int threadTaskNum = ThreadUtil.getThreadTaskNum(threadNum, projectNum);
				log.info("项目支付重算-开启多线程, 任务数[{}], 线程数[{}], 每个线程任务数[{}]", projectNum, threadNum, threadTaskNum);
				// 开启线程
				for (int i = 0; i < threadNum; i++) {
					// Worker i takes the slice [i·n, (i+1)·n), and the last worker takes
					// everything up to the end. With 10 projects, 4 workers and n = 3, the slices
					// are [0,3), [3,6), [6,9) and [9,10).
					List<String> subList = projectIds.subList(i * threadTaskNum, i == (threadNum - 1) ? projectNum : (i + 1) * threadTaskNum);
					// Tasks are only submitted; the futures are never read. The log line after the
					// loop therefore runs once submission is done, and each worker's saves run
					// outside this method's transaction, because Spring binds a transaction to the
					// calling thread.
					ThreadUtil.publicPool.submit(new recalManageThread(subList));
				}
			}
		}else {
			List<String> projectIds = Arrays.asList(new String[]{projectId});
			// A single project is recomputed in the calling thread, inside this method's
			// transaction.
			recalManageLogic(projectIds);
		}
		log.info("项目支付重算全部完成");
	}

	/**
	 * 项目重算以项目为单位多线程计算
	 */
	class recalManageThread implements Callable<Object[]> {
		private List<String> projectIds;
		public recalManageThread(List<String> projectIds){
			this.projectIds = projectIds;
		}
		@Override
		public Object[] call(){
			recalManageLogic(projectIds);
			return new Object[]{};
		}
	}

	/**
	 * 项目支付重算业务处理
	 */
	private void recalManageLogic(List<String> projectIds) {
		for (String projectId : projectIds) {
			log.info("项目支付重算开始-projectId:" + projectId);
			List<ProgressManage> progressManageList = baseMapper.selectByProjectId(projectId);
			if (null != progressManageList && progressManageList.size() > 0) {
				for (ProgressManage progressManage : progressManageList) {
					String contractId = progressManage.getContractId();
					Date registerDate = progressManage.getRegisterDate();
					String id = progressManage.getId();
					BigDecimal amountAppropriated =  baseMapper.selectAmountAppropriated(projectId,contractId,registerDate,id);
					progressManage.setAmountAppropriated(amountAppropriated);
				}
				this.saveOrUpdateBatch(progressManageList);
			}
			log.info("项目支付重算完成-projectId:" + projectId);
		}
	}

}
