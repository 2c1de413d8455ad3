/*
 * Manages construction-drawing records for a project, together with their attachments and a search
 * entry for each record. Saving a record replaces its attachments, moves the project's status to
 * the code from ProjectStatusEnum.six, and writes or refreshes a GlobalRetrieval entry through
 * handleRetrieval. Single and paged reads attach each record's accessories by source id. Delete
 * removes the search entries before the rows. Excel import saves every row under one project id in
 * one transaction and adds a new search entry per row; export runs the filtered query unpaged,
 * swaps three dictionary codes for display values and streams the workbook.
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
import com.alrania.cqxy.designEstimate.dao.ConstructionDrawingDao;
import com.alrania.cqxy.designEstimate.manager.ConstructionDrawingManager;
import com.alrania.cqxy.designEstimate.model.ConstructionDrawing;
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
 * 施工图设计业务类
 */
@Service
public class ConstructionDrawingManagerImpl extends BaseManagerImpl<ConstructionDrawingDao, ConstructionDrawing> implements ConstructionDrawingManager {
    /**
     * Holds attachment rows keyed by source id; saveOrUpdate deletes and re-inserts them, and both
     * read methods load them back.
     */
    @Autowired
    private AccessoryManager accessoryManager;
    @Autowired
    private BaseContext baseContext;
    /**
     * Project service, used to advance the project's status and to read its name and manager for
     * the search entry.
     */
    @Autowired
    private ProjectManagementManager pmm;
    /**
     * Search-index service; entries are read by business id, and removed with archives type 1, the
     * same type handleRetrieval writes.
     */
    @Autowired
    private GlobalRetrievalManager grm;
    /**
     * Dictionary lookup, used only by export to turn stored codes into display values.
     */
    @Autowired
    private SysDictionaryManager sdm;

    @Override
    public boolean saveOrUpdate(ConstructionDrawing entity) {
        // Must be read before super.saveOrUpdate, because the lines after it use entity.getId() as
        // the attachment source id, so by then the id no longer shows whether this was an insert.
        boolean save = StringUtils.isEmpty(entity.getId());
        boolean savedMain = super.saveOrUpdate(entity);
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        // Every attachment is re-stamped with this record, project, stage code (as both directory
        // and node), group name, current user and current time, so attachments that already
        // existed also get a new creator and creation time.
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.six.getCode());
            ele.setGroup("ConstructionDrawing");
            ele.setNode(ProjectStatusEnum.six.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Replace-all: existing attachments for this record are deleted first and the list is
        // inserted again, so a null or empty list clears every attachment.
        accessoryManager.removeBySourceId(entity.getId());
        // An empty list counts as success without calling saveAccess, so in that case the result
        // depends only on the main save.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        // 更新项目信息中的流程状态
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.six.getCode()));
        //处理全局检索数据
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // A new entry is used when the record was just inserted or has no entry yet; otherwise the
        // existing entry is overwritten in place. The search save does not affect the return
        // value.
        handleRetrieval((save || BeanUtils.isEmpty(globalRetrieval)) ? new GlobalRetrieval() : globalRetrieval, entity);
        return savedMain && saveAcc;
    }

    // 处理全局检索数据
    private void handleRetrieval(GlobalRetrieval globalRetrieval, ConstructionDrawing entity) {
        // Precondition: a project with this id must exist, since its name and manager are read
        // without a null check.
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        // Archives type 1 must match the value deleteByIds passes to grm.remove, or deletes will
        // miss these entries.
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.eleven.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.eleven.getName());
        globalRetrieval.setBizTableName(FunctionEnum.eleven.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.eleven.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.eleven.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.eleven.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.eleven.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.eleven.getFunctionPath());
        globalRetrieval.setDocumentNumber(entity.getDocumentNumber());
        globalRetrieval.setName(entity.getName());
        globalRetrieval.setDocumentUnit(entity.getEstablishmentApprovalUnit());
        // 检索标题
        globalRetrieval.setSearchTitle(entity.getName() + "_" + entity.getDocumentNumber() + "_"
                + entity.getPreliminaryDesignNumber() + "_"
                + entity.getEstablishmentApprovalUnit() + "_"
                + entity.getProposedLocation() + "_"
                + entity.getConstructionScale() + "_"
                + entity.getDesignUnit() + "_"
                + entity.getConstructionUnit() + "_"
                + entity.getSurveyUnit() + "_"
                + entity.getReviewBody() + "_"
                + entity.getCertificateNo() + "_"
                + entity.getEstablishmentRemarks());
        // 保存
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Search entries are removed one id at a time before the rows themselves; an empty list
        // makes both steps do nothing.
        for (String ele : ids) {
            grm.remove(1, ele);
        }
        return removeByIds(ids);
    }

    @Override
    public ConstructionDrawing getById(String id) {
        // Uses the mapper's own getById and then attaches accessories; an unknown id returns null
        // without an accessory lookup.
        ConstructionDrawing result = baseMapper.getById(id);
        if (null != result) result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        return result;
    }

    @Override
    public PageList<ConstructionDrawing> queryAllByPage(QueryFilter<ConstructionDrawing> queryFilter) {
        // Applies the aliases bcdd and pm to the filter before it is turned into the query
        // wrapper.
        BizUtils.handleFilter(queryFilter, "bcdd", "pm");
        IPage<ConstructionDrawing> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
            convert2Wrapper(queryFilter, currentModelClass()));
        List<ConstructionDrawing> records = result.getRecords();
        // Runs one accessory query per record on the page, so the cost grows with page size.
        for (ConstructionDrawing ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // Sits outside the try, so a null project id throws IllegalArgumentException directly,
        // before the upload is read.
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            // Maps each sheet row to a ConstructionDrawing through the class's Excel annotations,
            // using default import parameters.
            List<ConstructionDrawing> data = ExcelImportUtil.importExcel(inputStream, ConstructionDrawing.class, new ImportParams());
            for (ConstructionDrawing ele : data) {
                ele.setProjectId(projectId);
                // save runs before handleRetrieval so the record has an id to use as the search
                // entry's business id.
                save(ele);
                //处理全局检索数据
                handleRetrieval(new GlobalRetrieval(), ele);
            }
        } catch (Exception e) {
            // Any failure, including a search save, is rethrown as a RuntimeException, and with
            // rollbackFor Exception this rolls back every row already saved from this file.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<ConstructionDrawing> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "设计概算-施工图设计-导出结果";
        // Dictionaries are loaded once before the loop, and each one is used to swap a stored code
        // for its display value.
        List<DictModel> sjjd = sdm.queryDictListItemsByCode("sgtsj-sjjd");
        List<DictModel> gcgm = sdm.queryDictListItemsByCode("sgtsj-gcgm");
        List<DictModel> gljb = sdm.queryDictListItemsByCode("sgtsj-gljb");
        BizUtils.handleFilter(queryFilter, "bcdd", "pm");
        // PageBean(0, -1, false) makes the same paged mapper query return the whole filtered set
        // instead of one page.
        List<ConstructionDrawing> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)),
            convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result throws an exception instead of producing an empty workbook.
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }
        for (ConstructionDrawing ele : data) {
            // Pairing: survey unit is looked up in sjjd, design unit in gcgm and review body in
            // gljb; the values are overwritten on objects used only for this export.
            ele.setSurveyUnit(BizUtils.getDicValueByCode(sjjd, ele.getSurveyUnit()));
            ele.setDesignUnit(BizUtils.getDicValueByCode(gcgm, ele.getDesignUnit()));
            ele.setReviewBody(BizUtils.getDicValueByCode(gljb, ele.getReviewBody()));
        }
        // Export params take the base name before .xlsx is appended, so only the download file
        // name carries the extension.
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ConstructionDrawing.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        // oldProjectIds is comma-separated, so "a,b" updates rows whose PROJECT_ID_ is a or b; the
        // set clause is added only when newProjectId is not blank.
        UpdateWrapper<ConstructionDrawing> wrapper = new UpdateWrapper<ConstructionDrawing>().set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId)
            .in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
