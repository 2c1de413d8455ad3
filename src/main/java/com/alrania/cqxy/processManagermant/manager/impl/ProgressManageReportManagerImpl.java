/*
 * Keeps monthly engineering progress reports and the data derived from them. Saving a report
 * replaces its attachments, sets the project status, copies the latest cumulative investment onto
 * the project and refreshes the full-text search entry. Imports, deletes and queries apply the
 * same search-entry and attachment handling. Cumulative investment, progress percentage and
 * engineering change are recomputed per report, either asynchronously from a given report date or
 * per project on a fixed pool of at most four threads.
 */
package com.alrania.cqxy.processManagermant.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.context.BaseContext;
import com.alrania.base.feign.SystemConfigFeignService;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.contract.manager.ContractManager;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.processManagermant.dao.ProgressManageReportDao;
import com.alrania.cqxy.processManagermant.manager.ProgressManageReportManager;
import com.alrania.cqxy.processManagermant.model.ProgressManageReport;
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
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * 工程月报manager接口实现
 *
 * @Description: 工程月报manager接口实现
 */
@Service
public class ProgressManageReportManagerImpl extends BaseManagerImpl<ProgressManageReportDao, ProgressManageReport> implements ProgressManageReportManager {

    private static Logger log = LoggerFactory.getLogger(ProgressManageReportManagerImpl.class);

    @Autowired
    private AccessoryManager accessoryManager;

    @Autowired
    private SystemConfigFeignService scfs;

    @Autowired
    private SysDictionaryManager sdm;

    @Autowired
    private ProjectManagementManager pmm;

    @Autowired
    private BaseContext baseContext;
    @Autowired
    private GlobalRetrievalManager grm;
    @Autowired
    private ContractManager contractManager;

    /**
     * The new-record flag is read from the id before the super call. Existing attachments for the
     * id are then removed and the incoming list is re-stamped and saved, so the stored set always
     * equals the submitted one; a null or empty list clears them and counts as success. The result
     * is true only if both the report and the attachments were saved.
     */
    @Override
    public boolean saveOrUpdate(ProgressManageReport entity) {
        boolean save = StringUtils.isEmpty(entity.getId());
        boolean savedMain = super.saveOrUpdate(entity);

        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list is treated as empty, so the loop and the size check below never
        // see null.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.one.getCode());
            ele.setGroup("ProgressManageReport");
            ele.setNode(ProjectStatusEnum.one.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Removal happens after the stamping loop but before saving, so attachments saved by an
        // earlier call for this report are not kept alongside the new ones.
        accessoryManager.removeBySourceId(entity.getId());
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.one.getCode()));

        //修改工程总投资
        ProjectManagement project = pmm.getById(entity.getProjectId());
        if (null != project) {
            ProgressManageReport projectOvervieByProjectId = getProjectOvervieByProjectId(entity.getProjectId());
            project.setConstructionProgress(projectOvervieByProjectId.getWeeklyMouthlyWork());
            project.setConstructionProgress(projectOvervieByProjectId.getProjectOvervie().stripTrailingZeros().toPlainString());
            pmm.updateById(project);
        }

        //全文检索数据
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // A fresh search entry is built for a new report or when none exists yet; otherwise the
        // existing one is overwritten in place.
        handleRetrieval(save || BeanUtils.isEmpty(globalRetrieval) ? new GlobalRetrieval() : globalRetrieval, entity);
        return savedMain && saveAcc;
    }

    /**
     * Fills a search entry from the report and its project, with archive type 1 and the function
     * metadata of FunctionEnum.twenty. The search title joins seven report fields with "_"; by
     * Java string concatenation a null field appears as the text "null".
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, ProgressManageReport entity) {
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        //全文检索数据处理
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.twenty.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.twenty.getName());
        globalRetrieval.setBizTableName(FunctionEnum.twenty.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.twenty.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.twenty.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.twenty.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.twenty.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.twenty.getFunctionPath());
        globalRetrieval.setSearchTitle(entity.getPortUserName() + "_" +
                entity.getProjectOvervie() + "_" +
                entity.getProgressDescription() + "_" +
                entity.getWeeklyMouthlyWork() + "_" +
                entity.getEngineeringChange() + "_" +
                entity.getNextStepPlan() + "_" +
                entity.getRemarks());
        //逻辑保存或编辑到原有实体类
        grm.saveOrUpdate(globalRetrieval);
    }

    /**
     * Search entries are removed first, using the same archive type 1 that handleRetrieval writes,
     * and then the reports themselves. The result reflects only the report removal.
     */
    @Override
    public boolean deleteByIds(List<String> ids) {
        for (String ele : ids) {
            grm.remove(1, ele);
        }
        return removeByIds(ids);
    }

    /**
     * Adds the report's attachments and its linked contract to the mapper result; a missing report
     * returns null without further lookups.
     */
    @Override
    public ProgressManageReport getById(String id) {
        ProgressManageReport result = baseMapper.getById(id);
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
            result.setContractInfo(contractManager.getById(result.getContractId()));
        }
        return result;
    }

    @Override
    public PageList<ProgressManageReport> queryAllByPage(QueryFilter<ProgressManageReport> queryFilter) {
        // The aliases "bpmr" and "pm" are passed so the shared filter handling matches the table
        // aliases of the mapper query.
        BizUtils.handleFilter(queryFilter, "bpmr", "pm");
        IPage<ProgressManageReport> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<ProgressManageReport> records = result.getRecords();
        // Attachments are loaded with one extra query per record on the current page.
        for (ProgressManageReport ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    /**
     * A blank report date defaults to today in ISO form (yyyy-MM-dd). A null sum from the mapper,
     * for example when nothing matches, becomes zero, so callers can use the result in arithmetic
     * directly.
     */
    @Override
    public BigDecimal getInvestmentTotal(String projectId, String portDate , String contractId) {
        if (StringUtils.isBlank(portDate)) {
            portDate = LocalDate.now().toString();
        }
        BigDecimal total = baseMapper.getInvestmentTotal(projectId, portDate,contractId);
        if (total == null){
            total = new BigDecimal(0);
        }
        return total;
    }

    /**
     * Each spreadsheet row is bound to the given project and contract, saved, and given a new
     * search entry. Every exception is wrapped in a RuntimeException, which, together with
     * rollbackFor, rolls back all rows already saved in this call.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId,String contractId) {
        Assert.notNull(projectId ,"项目ID不能为空");
        Assert.notNull(contractId ,"合同ID不能为空");
        try (final InputStream inputStream = file.getInputStream()) {
            List<ProgressManageReport> data = ExcelImportUtil.importExcel(inputStream,
                    ProgressManageReport.class,
                    new ImportParams());
            for (ProgressManageReport ele : data) {
                ele.setProjectId(projectId);
                ele.setContractId(contractId);
                save(ele);
                handleRetrieval(new GlobalRetrieval(), ele);
            }

        } catch (Exception e) {
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    /**
     * Exports the filtered reports to an .xlsx download. Report type and unit codes are replaced
     * by their display values from the "gcyb-tblx" and "gcyb-tbf" dictionaries before the workbook
     * is built; an empty result throws instead of sending an empty file.
     */
    @Override
    public void exportDatatoExcel(QueryFilter<ProgressManageReport> queryFilter, HttpServletResponse response) throws IOException {
        String modelName = "过程管理-进度管理-工程月报-导出结果";
        List<DictModel> portType = sdm.queryDictListItemsByCode("gcyb-tblx");
        List<DictModel> portUnit = sdm.queryDictListItemsByCode("gcyb-tbf");
        BizUtils.handleFilter(queryFilter, "bpmr", "pm");
        List<ProgressManageReport> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        } else {
            for (ProgressManageReport ele : data) {
                ele.setPortType(BizUtils.getDicValueByCode(portType, ele.getPortType()));
                ele.setPortUnit(BizUtils.getDicValueByCode(portUnit, ele.getPortUnit()));
            }
            ExportParams exportParams = BizUtils.getExportParams(modelName);
            modelName += ".xlsx";
            Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ProgressManageReport.class, data);
            ExcelUtil.downloadExcel(workbook, modelName, response);
        }
    }

    /**
     * Moves reports from several projects to one. oldProjectIds is comma separated, so "a,b"
     * matches PROJECT_ID_ in ('a','b'). When newProjectId is blank the set condition is false and
     * no new value is set for the column.
     */
    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<ProgressManageReport> wrapper = new UpdateWrapper<ProgressManageReport>()
                .set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId)
                .in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }

    @Override
    public List<Map<String, Object>> queryInvestment(StatisticsVo statisticsVo) {
        return baseMapper.queryInvestment(statisticsVo);
    }

    @Override
    public ProgressManageReport getByProjectId(String projectId) {
        return baseMapper.getByProjectId(projectId);
    }

    /**
     * Looks for a report in the current month (yyyy-MM), then in the previous month, then with no
     * month limit. Null is returned only if all three lookups find nothing.
     */
    @Override
    public ProgressManageReport getProjectOvervieByProjectId(String projectId) {
        //本月
        ProgressManageReport projectOvervieByProjectId = baseMapper.getProjectOvervieByProjectId(projectId, LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM")));
        //本月不存在 上月
        if (BeanUtils.isEmpty(projectOvervieByProjectId)) {
            projectOvervieByProjectId = baseMapper.getProjectOvervieByProjectId(projectId, LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy-MM")));
        }
        //上月也不存在 不限月份
        if (BeanUtils.isEmpty(projectOvervieByProjectId)) {
            projectOvervieByProjectId = baseMapper.getProjectOvervieByProjectId(projectId, null);
        }
        return projectOvervieByProjectId;

    }

    /**
     * 重算工程月报的累计投资，projectId为空时多线程重算全部项目
     *
     * @param projectId
     */
    @Override
    public void recalManageReport(String projectId) {
        // A null or empty id recomputes every project that has reports; any other id recomputes
        // only that project on the calling thread.
        if (null == projectId || "".equals(projectId)) {
            List<String> projectIds = baseMapper.selectProjectIds();
            if (null != projectIds && projectIds.size() > 0) {
                log.info("工程月报重算开始，项目共" + projectIds.size() + "个");
                int projectNum = projectIds.size();
                // Uses at most four threads and never more threads than projects. Each thread gets
                // a slice of threadTaskNum ids and the last thread also takes the remainder: with
                // 10 projects, 4 threads and a task number of 3, the slices are 0-3, 3-6, 6-9 and
                // 9-10.
                int threadNum = Math.min(4, projectNum);
                int threadTaskNum = ThreadUtil.getThreadTaskNum(threadNum,projectNum);
                //启动多线程。。。
                log.info("工程月报重算-开启多线程, 任务数[{}], 线程数[{}], 每个线程任务数[{}]", projectNum, threadNum, threadTaskNum);
                for (int i = 0; i < threadNum; i++) {
                    List<String> subList = projectIds.subList(i * threadTaskNum, (i == threadNum - 1) ? projectNum : (i + 1) * threadTaskNum);
                    // The tasks run on the shared pool and their futures are not kept, so in this
                    // branch the method returns, and logs completion, without waiting for them.
                    ThreadUtil.publicPool.submit(new recalManageReportThread(subList));
                }
            }
        }else {
            List<String> projectIds = Arrays.asList(projectId);
            recalManageReportLogic(projectIds);
        }
        log.info("工程月报重算全部完成");
    }

    /**
     * Recomputes every non-deleted report dated on or after the given report's date, newest first,
     * and saves them in one batch. The contract filter is applied only when the given report has a
     * contract id. A null argument does nothing.
     */
    @Async
    @Override
    public void updateProjectOvervie(ProgressManageReport progressManageReport) {
        System.out.println("1.异步计算工程月报总投资等。。。。。。。。。。" + progressManageReport);
        if (null == progressManageReport) {
            return;
        }
        Date portDate = progressManageReport.getPortDate();
        SimpleDateFormat syd = new SimpleDateFormat("yyyy-MM-dd");
        QueryWrapper<ProgressManageReport> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(progressManageReport.getContractId()))
            queryWrapper.eq("CONTRACT_ID_", progressManageReport.getContractId());
        queryWrapper.ge("PORT_DATE_", syd.format(portDate));
        queryWrapper.eq("IS_DELE_", "0");
        queryWrapper.orderByDesc("PORT_DATE_");
        List<ProgressManageReport> list = list(queryWrapper);
        System.out.println("异步计算工程月报当前条数。。。。。。。。。。。。【" + list.size() + "】");
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ProgressManageReport pro = list.get(i);
                // The cumulative investment is recomputed up to each report's own date, and this
                // period's amount (progressDescription) is added to give the total used for the
                // percentage.
                BigDecimal result = getInvestmentTotal(pro.getProjectId(), syd.format(pro.getPortDate()),pro.getContractId());
                pro.setProjectOvervie(result);
                BigDecimal addTotal = (result.add(pro.getProgressDescription()));

                //进度百分比/合同金额 以工程月报新增-关联合同的合同金额为准
                Contract contract = contractManager.get(pro.getContractId());
                // Progress percent is the total divided by the contract amount to four places
                // (HALF_DOWN) and then times 100, e.g. 250 / 1000 = 0.2500, giving "25". A missing
                // contract, or a blank or zero amount, gives "0" instead of dividing by zero.
                if (null != contract && StringUtils.isNotBlank(contract.getContractAmount()) && new BigDecimal(contract.getContractAmount()).compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal divide = addTotal.divide(new BigDecimal(contract.getContractAmount()), 4, RoundingMode.HALF_DOWN);
                    BigDecimal multiply = divide.multiply(new BigDecimal("100"));
                    pro.setImageProgress(multiply.stripTrailingZeros().toPlainString());
                } else {
                    pro.setImageProgress("0");
                }

                //工程变更 = 本期完成金额 / 投资比例
                if (StringUtils.isNotBlank(pro.getInvestmentRatio()) && new BigDecimal(pro.getInvestmentRatio()).compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal divideProgressDescription = pro.getProgressDescription().divide(new BigDecimal(pro.getInvestmentRatio()) , 2 , RoundingMode.HALF_UP );
                    pro.setEngineeringChange(divideProgressDescription);
                }
            }
            updateBatchById(list);
        }
        System.out.println("异步计算工程月报修改结束。。。。。。。。。。。。。。。。");
    }

    /**
     * Task for the shared pool that runs the recompute over one slice of project ids; the returned
     * empty array carries no result.
     */
    class recalManageReportThread implements Callable<Object[]> {

        private List<String> projectIds;

        public recalManageReportThread(List<String> projectIds) {
            this.projectIds = projectIds;
        }

        @Override
        public Object[] call() {
            recalManageReportLogic(projectIds);
            return new Object[0];
        }
    }

    /**
     * For each project, every report's overview is set to the progress-amount sum that the mapper
     * returns for that project, report date and report id. The project's reports are then written
     * back in one batch per project, so a failure mid-list leaves earlier projects already
     * updated.
     */
    private void recalManageReportLogic(List<String> projectIds) {
        for (String projectId : projectIds) {
            log.info("工程月报重算开始-projectId:" + projectId);
            List<ProgressManageReport> progressManageReports = baseMapper.selectByProjectId(projectId);
            if (null != progressManageReports && progressManageReports.size() > 0) {
                for (ProgressManageReport report : progressManageReports) {
                    Date portDate = report.getPortDate();
                    String id = report.getId();
                    BigDecimal progressDescriptionTotal = baseMapper.selectProgressDescriptionSum(projectId, portDate, id);
                    report.setProjectOvervie(progressDescriptionTotal);
                }
                saveOrUpdateBatch(progressManageReports);
            }
            log.info("工程月报重算完成-projectId:" + projectId);
        }
    }

}
