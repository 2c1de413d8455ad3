/*
 * Manages change-management records. A save creates a change code for new records, replaces the
 * record's attachments, sets the project's current status and keeps a global search entry.
 * Listing, import, export, project reassignment and statistics queries go through
 * ChangeManagementDao. saveOrUpdate and importExcelData both fill search entries through
 * handleRetrieval, and deleteByIds removes those entries before it deletes the rows. getById and
 * queryAllByPage load each record's attachments by its id as source id.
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
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.processManagermant.dao.ChangeManagementDao;
import com.alrania.cqxy.processManagermant.manager.ChangeManagementManager;
import com.alrania.cqxy.processManagermant.model.ChangeManagement;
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
import com.alrania.poi.util.ExcelUtil;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 变更管理Manager接口实现类
 * </p>
 *
 * @className: ChangeManagementManagerImpl
 **/
@Service
public class ChangeManagementManagerImpl extends BaseManagerImpl<ChangeManagementDao, ChangeManagement> implements ChangeManagementManager {

    @Autowired
    private AccessoryManager accessoryManager;
    /**
     * Returns text for an alias; the code is taken from the last quoted value in that text.
     */
    @Autowired
    private SystemConfigFeignService scfs;//编号生成器

    /**
     * Used to set the project's current status and to read the project name and manager for the
     * search entry.
     */
    @Autowired
    private ProjectManagementManager pmm;//项目当前业务流转
    /**
     * Supplies the current user id and name stamped on each attachment.
     */
    @Autowired
    private BaseContext baseContext;// 用户信息获取

    /**
     * 全局检索
     */
    @Autowired
    private GlobalRetrievalManager grm;

    @Override
    public boolean saveOrUpdate(ChangeManagement entity) {
        // Insert versus update is decided from the id as passed in, read before super.saveOrUpdate
        // runs; the same flag later decides whether a fresh search entry is built.
        boolean save = StringUtils.isEmpty(entity.getId());
        // id 业务编码
        if (save) {
            // Only new records get a generated code; an update keeps whatever changeCode the
            // entity carries.
            String code = scfs.getNextIdByAlias("gcgl_bggl");
            // Takes the text between the second-to-last and the last double quote: for a reply
            // ending in "no":"C-01"} the code is C-01. A reply with no quote at all makes
            // substring throw.
            entity.setChangeCode(code.substring(StringUtils.lastOrdinalIndexOf(code, "\"", 2) + 1, code.lastIndexOf("\"")));
        }

        // 保存变更管理主表信息
        boolean savedMain = super.saveOrUpdate(entity);
        // 保存附件
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list is treated as empty, which still clears every stored attachment
        // below.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            // Links each attachment to the record through entity.getId() as it stands after the
            // main save.
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            // Directory and node both take the eleven status code, the same code written to the
            // project as its status.
            ele.setDirectory(ProjectStatusEnum.eleven.getCode());
            ele.setGroup("ChangeManagement");
            ele.setNode(ProjectStatusEnum.eleven.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            // Each attachment in the list gets the same user and its own timestamp.
            ele.setCreateTime(LocalDateTime.now());
        }
        // Removal runs after the new list is prepared and before it is saved, so the given list
        // replaces all stored attachments for this record instead of adding to them.
        accessoryManager.removeBySourceId(entity.getId());
        // 保存变更管理附件信息
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);

        //更新项目当前业务状态
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.eleven.getCode()));
        //添加检索数据
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // A new GlobalRetrieval is built when the record is new or no entry exists for its id;
        // otherwise the existing entry is filled again and saved, not duplicated.
        handleRetrieval(save || BeanUtils.isEmpty(globalRetrieval) ? new GlobalRetrieval() : globalRetrieval, entity);
        // Only the main save and the attachment save decide the result; the status and search
        // updates do not affect it.
        return savedMain && saveAcc;
    }

    /**
     * Fills every search field from the record and its project, then saves the entry through grm;
     * callers pass either a new entry or an existing one.
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, ChangeManagement entity) {
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        // If the project is missing, a new entry has no project name or manager, and a reused
        // entry keeps its older values.
        if (null != projectManagement) {
            globalRetrieval.setProjectName(projectManagement.getProjectName());
            //项目负责人
            globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        }

        //业务数据类型；1文档；2图片
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        // The function, table, route and API fields all come from the single FunctionEnum.sicteen
        // constant, shared by every entry this class writes.
        globalRetrieval.setFunctionCode(FunctionEnum.sicteen.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.sicteen.getName());
        globalRetrieval.setBizTableName(FunctionEnum.sicteen.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.sicteen.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.sicteen.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.sicteen.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.sicteen.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.sicteen.getFunctionPath());
        //业务编号(文档编号)
        globalRetrieval.setDocumentNumber(entity.getChangeCode());
        // Joins eight fields with underscores, and a null field appears as the text null: code
        // C-01 with only a name N gives C-01_N_null_null_null_null_null_null.
        globalRetrieval.setSearchTitle(entity.getChangeCode() + "_" +
                entity.getChangeName() + "_" +
                entity.getChangeContractName() + "_" +
                entity.getChangeUnit() + "_" +
                entity.getTenderee() + "_" +
                entity.getChangeContent() + "_" +
                entity.getChangeReason() + "_" +
                entity.getRemarks());

        grm.saveOrUpdate(globalRetrieval);
    }

    /**
     * 通过主键删除(多个)
     *
     * @param changeManagementIds 实例对象主键
     * @return 是否成功
     */
    @Override
    public boolean deleteByIds(List<String> changeManagementIds) {
        for (String ele : changeManagementIds) {
            // Search entries are removed one call per id before the rows themselves.
            grm.remove(1, ele);
        }
        return removeByIds(changeManagementIds);
    }

    @Override
    public ChangeManagement getById(String id) {
        ChangeManagement result = baseMapper.getById(id);
        //获取附件信息
        if (null != result) {
            // Attachments are loaded only when the row exists; an unknown id returns null.
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    @Override
    public PageList<ChangeManagement> queryAllByPage(QueryFilter<ChangeManagement> queryFilter) {
        // Adds an IS_DELE_ = "0" condition on alias bcm to the caller's filter object itself.
        queryFilter.addFilter("bcm.IS_DELE_", "0", QueryOP.EQUAL);
        IPage<ChangeManagement> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
                convert2Wrapper(queryFilter, currentModelClass()));
        List<ChangeManagement> records = result.getRecords();
        for (ChangeManagement ele : records) {
            // One attachment query per record on the page, so cost grows with page size.
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId, String contractId, String contractName) {
        // Any failure, from reading the file to saving a row, is wrapped into a RuntimeException
        // with the import message; leaving the @Transactional method this way rolls back the
        // database writes of earlier rows.
        try (InputStream inputStream = file.getInputStream()) {
            // 读取文件
            List<ChangeManagement> data = ExcelImportUtil.importExcel(inputStream, ChangeManagement.class, new ImportParams());
            for (ChangeManagement ele : data) {
                // Every imported row takes the project and contract values from the parameters,
                // replacing any values read from the sheet.
                ele.setProjectId(projectId);
                ele.setChangeContractId(contractId);
                ele.setChangeContractName(contractName);
                // Each row asks the generator for its own code and parses it the same way
                // saveOrUpdate does.
                String code = scfs.getNextIdByAlias("gcgl_bggl");
                ele.setChangeCode(code.substring(StringUtils.lastOrdinalIndexOf(code, "\"", 2) + 1, code.lastIndexOf("\"")));
                // Rows go through save rather than this class's saveOrUpdate, so import writes no
                // attachments and no project status, only the search entry.
                save(ele);
                handleRetrieval(new GlobalRetrieval(), ele);
            }
        } catch (Exception e) {
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    /**
     * 通过条件将数据导出
     *
     * @param queryFilter 过滤条件
     * @param response    返回
     * @throws IOException IOException
     */
    @Override
    public void exportDataToExcel(QueryFilter<ChangeManagement> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "过程管理-变更管理-导出结果";
        // 处理查询条件
        BizUtils.handleFilter(queryFilter, "bcm", false);
        // A fixed PageBean is used instead of the caller's paging.
        List<ChangeManagement> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)),
                convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result throws before any workbook is built.
        if (null == data || data.size() == 0)
            throw new RuntimeException("没有要导出的的数据！");
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName = fileName + ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ChangeManagement.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    /**
     * 根据项目id批量修改变更管理业务表
     * @param oldProjectIds 原项目id
     * @param newProjectId 新的项目id
     */
    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<ChangeManagement> wrapper = new UpdateWrapper<>();
        // oldProjectIds is a comma-separated list and must not be null; "p1,p2" becomes IN (p1,
        // p2). The SET on PROJECT_ID_ is added only when newProjectId is not blank.
        wrapper.set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        this.update(wrapper);
    }

    @Override
    public List<Map<String, Object>> queryInvestment(StatisticsVo statisticsVo) {
        return baseMapper.queryInvestment(statisticsVo);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public List<Map<Integer, Object>> engineeringChangeNumber(StatisticsVo statisticsVo) {
        // The raw cast only relabels the mapper's list; no keys are converted, so the maps hold
        // whatever keys the mapper produced.
        return (List) baseMapper.engineeringChangeNumber(statisticsVo);
    }

    @Override
    public BigDecimal sumAmount(String projectId) {
        // Passes straight to the mapper, so the result, null included, is the mapper's own.
        return baseMapper.sumAmount(projectId);
    }

}
