/*
 * Manages preliminary-design records for a project, together with their attachments, a search
 * entry, and a write-back of two fields to the project. Saving replaces the record's attachments,
 * moves the project's status to the code from ProjectStatusEnum.five, copies location and scale
 * onto the project when they are given, and writes or refreshes a GlobalRetrieval entry through
 * handleRetrieval. Reads attach accessories by source id, and delete clears search entries before
 * the rows. Import turns the design type from a display value into a dictionary code before saving
 * each row in one transaction, and export does the reverse before streaming the workbook.
 */
package com.alrania.cqxy.designEstimate.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.designEstimate.dao.PreliminaryDesignDao;
import com.alrania.cqxy.designEstimate.manager.PreliminaryDesignManager;
import com.alrania.cqxy.designEstimate.model.PreliminaryDesign;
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
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * 初步设计业务类
 */
@Service
public class PreliminaryDesignManagerImpl extends BaseManagerImpl<PreliminaryDesignDao, PreliminaryDesign> implements PreliminaryDesignManager {
    /**
     * Holds attachment rows keyed by source id; they are replaced on save and loaded on every
     * read.
     */
    @Autowired
    private AccessoryManager accessoryManager;
    /**
     * Dictionary lookup for the cbsj-lx design-type list, used in both directions by import and
     * export.
     */
    @Autowired
    private SysDictionaryManager sdm;
    @Autowired
    private BaseContext baseContext;
    /**
     * Project service: status update, field write-back and the name and manager used in the search
     * entry.
     */
    @Autowired
    private ProjectManagementManager pmm;
    /**
     * Search-index service; removal uses archives type 1, the type handleRetrieval writes.
     */
    @Autowired
    private GlobalRetrievalManager grm;

    @Override
    public boolean saveOrUpdate(PreliminaryDesign entity) {
        // Read before the base save, because after it the entity carries an id that is then used
        // as the attachment source id.
        boolean save = StringUtils.isEmpty(entity.getId());
        boolean savedMain = super.saveOrUpdate(entity);
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        // Re-stamps every attachment with this record, project, stage code as directory and node,
        // group and current user and time, so older attachments also get a fresh creator and time.
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.five.getCode());
            ele.setGroup("PreliminaryDesign");
            ele.setNode(ProjectStatusEnum.five.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Deletes all current attachments of the record before inserting the list, so a null or
        // empty list leaves none.
        accessoryManager.removeBySourceId(entity.getId());
        // With no attachments this counts as success without calling saveAccess.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        // 更新项目信息中的流程状态
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.five.getCode()));
        // 同步至project的基础信息中
        ProjectManagement projectManagement = pmm.get(entity.getProjectId());
        // A missing project skips the write-back silently; blank location or scale leaves the
        // project's address or content unchanged instead of clearing it.
        if (null != projectManagement) {
            if (StringUtils.isNotBlank(entity.getProposedLocation())) {
                projectManagement.setProjectAddress(entity.getProposedLocation());
            }
            if (StringUtils.isNotBlank(entity.getConstructionScale())) {
                projectManagement.setProjectContent(entity.getConstructionScale());
            }
            // Writes the project even when neither field changed.
            pmm.updateById(projectManagement);
        }
        //处理全局检索数据
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // Reuses the existing search entry only for an update that already has one; a new record
        // or a missing entry gets a fresh GlobalRetrieval.
        handleRetrieval((save || BeanUtils.isEmpty(globalRetrieval)) ? new GlobalRetrieval() : globalRetrieval, entity);
        return savedMain && saveAcc;
    }

    // 处理全局检索数据
    private void handleRetrieval(GlobalRetrieval globalRetrieval, PreliminaryDesign entity) {
        // Precondition: the project must exist, since its name and manager are read without a null
        // check.
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        // Type 1 must match the value passed to grm.remove in deleteByIds.
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.nine.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.nine.getName());
        globalRetrieval.setBizTableName(FunctionEnum.nine.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.nine.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.nine.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.nine.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.nine.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.nine.getFunctionPath());
        globalRetrieval.setDocumentNumber(entity.getDocumentNumber());
        globalRetrieval.setName(entity.getName());
        globalRetrieval.setDocumentUnit(entity.getEstablishmentApprovalUnit());
        // 检索标题
        globalRetrieval.setSearchTitle(entity.getName() + "_" + entity.getDocumentNumber() + "_"
                + entity.getEstablishmentApprovalUnit() + "_"
                + entity.getProposedLocation() + "_"
                + entity.getConstructionScale() + "_"
                + entity.getEstablishmentRemarks());
        // 保存
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public PreliminaryDesign getById(String id) {
        PreliminaryDesign result = baseMapper.getById(id);
        // A null from the mapper is returned as is, with no accessory lookup.
        if (null != result) result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        return result;
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Removes each record's search entry before the rows are deleted.
        for (String ele : ids) {
            grm.remove(1, ele);
        }
        return removeByIds(ids);
    }

    @Override
    public PageList<PreliminaryDesign> queryAllByPage(QueryFilter<PreliminaryDesign> queryFilter) {
        // Applies the aliases bpd and pm to the filter before it becomes the query wrapper.
        BizUtils.handleFilter(queryFilter, "bpd", "pm");
        IPage<PreliminaryDesign> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
            convert2Wrapper(queryFilter, currentModelClass()));
        List<PreliminaryDesign> records = result.getRecords();
        // Makes one accessory query per record on the page.
        for (PreliminaryDesign ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // Outside the try, so a null id fails with IllegalArgumentException before the file is
        // opened.
        Assert.notNull(projectId, "项目ID不能为空");
        List<DictModel> designType = sdm.queryDictListItemsByCode("cbsj-lx");
        try (InputStream inputStream = file.getInputStream()) {
            List<PreliminaryDesign> data = ExcelImportUtil.importExcel(inputStream, PreliminaryDesign.class, new ImportParams());
            for (PreliminaryDesign ele : data) {
                ele.setProjectId(projectId);
                // The sheet holds the design type's display value; it is replaced by its
                // dictionary code, the reverse of the mapping in exportDatatoExcel.
                ele.setType(BizUtils.getDicCodeByValue(designType, ele.getType()));
                // Must come before handleRetrieval so the search entry gets the new record's id.
                save(ele);
                //处理全局检索数据
                handleRetrieval(new GlobalRetrieval(), ele);
            }
        } catch (Exception e) {
            // Rethrows every failure as a RuntimeException, which rolls back all rows saved from
            // this file.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<PreliminaryDesign> queryFilter, HttpServletResponse response) throws IOException {
        List<DictModel> designType = sdm.queryDictListItemsByCode("cbsj-lx");
        String fileName = "设计概算-初步设计-导出结果";
        BizUtils.handleFilter(queryFilter, "bpd", "pm");
        // PageBean(0, -1, false) lifts paging so the whole filtered set is exported.
        List<PreliminaryDesign> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)),
            convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // No matching rows throws an exception instead of producing an empty file.
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }
        for (PreliminaryDesign ele : data) {
            // Replaces the stored type code with its display name on objects used only for this
            // export.
            ele.setType(BizUtils.getDicValueByCode(designType, ele.getType()));
        }
        // Params are built from the name before .xlsx is appended to the download name.
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, PreliminaryDesign.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        // Splits oldProjectIds on commas; for example, "p1,p2" moves rows from both projects, and
        // a blank newProjectId adds no set clause.
        UpdateWrapper<PreliminaryDesign> wrapper = new UpdateWrapper<PreliminaryDesign>().set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId)
            .in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
