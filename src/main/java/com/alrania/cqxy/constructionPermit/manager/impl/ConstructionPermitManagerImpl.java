/*
 * Manages five-party responsibility records and keeps three related stores in step with each saved
 * row: its attachments, the owning project's status, and an entry in the global retrieval table
 * used for search. saveOrUpdate writes the row first so its id exists. It then replaces the
 * attachments keyed by that id, sets the project status to the ten stage and upserts the search
 * entry through handleRetrieval. deleteByIds removes search entries of archives type 1 before the
 * rows, and reads attach each record's attachments by source id.
 */
package com.alrania.cqxy.constructionPermit.manager.impl;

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
import com.alrania.cqxy.constructionPermit.dao.ConstructionPermitDao;
import com.alrania.cqxy.constructionPermit.manager.ConstructionPermitManager;
import com.alrania.cqxy.constructionPermit.model.ConstructionPermit;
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
 * 五方责任主体（原施工许可证表） Service接口实现
 *
 *
 */
@Service
public class ConstructionPermitManagerImpl extends BaseManagerImpl<ConstructionPermitDao, ConstructionPermit> implements ConstructionPermitManager {

    @Autowired
    private AccessoryManager accessoryManager;
    @Autowired
    private BaseContext baseContext;
    @Autowired
    private GlobalRetrievalManager grm;
    @Autowired
    private ProjectManagementManager pmm;
    @Override
    public boolean saveOrUpdate(ConstructionPermit entity) {
        // Checked before the save, because super.saveOrUpdate fills in a generated id, after which
        // every entity would look like an update.
        Boolean save = StringUtils.isEmpty(entity.getId()) ? true : false;
        boolean savedMain = super.saveOrUpdate(entity);
        // 本表附件
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list is treated as empty, so a save without attachments still clears
        // the old ones below.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.ten.getCode());
            ele.setGroup("ConstructionPermit");
            ele.setNode(ProjectStatusEnum.ten.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Delete-then-insert makes the request's list the full attachment set; any attachment left
        // out of it is dropped.
        accessoryManager.removeBySourceId(entity.getId());
        boolean saveAcc = accessoryList.size() == 0 ? true : accessoryManager.saveAccess(accessoryList);
        // Moves the project to the ten status on every save, new or update.
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.ten.getCode()));
        // 全局搜索表
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // An existing entry is reused only when updating. A new record, or an update whose entry
        // is missing, gets a fresh GlobalRetrieval, so the entry is created or refreshed rather
        // than duplicated.
        handleRetrieval(!save && !BeanUtils.isEmpty(globalRetrieval) ? globalRetrieval : new GlobalRetrieval(), entity);
        return savedMain && saveAcc;
    }
    /**
     * Fills the search entry from the record and its project, then saves it with grm.saveOrUpdate.
     * The project with the entity's projectId must exist, because its name and manager are read
     * from the lookup result.
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, ConstructionPermit entity){
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        // Archives type 1 is the same value deleteByIds passes to grm.remove, so both must change
        // together.
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.fivteen.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.fivteen.getName());
        globalRetrieval.setBizTableName(FunctionEnum.fivteen.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.fivteen.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.fivteen.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.fivteen.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.fivteen.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.fivteen.getFunctionPath());
        globalRetrieval.setName(entity.getName());
        globalRetrieval.setCertificateNumber(entity.getCode());
        globalRetrieval.setDocumentUnit(entity.getEstablishmentApprovalUnit());
        // Joins nine fields with underscores into the searchable title, and concatenation writes a
        // null field as the text null. For example, name A, code null and the rest empty gives
        // A_null_______.
        globalRetrieval.setSearchTitle(entity.getName() + "_" + entity.getCode() + "_" + entity.getEstablishmentApprovalUnit() + "_" + entity.getSurveyUnit() + "_" + entity.getDesignUnit() + "_" + entity.getConstructionUnit() + "_" + entity.getSupervisorUnit() + "_" + entity.getProposedLocation() + "_" + entity.getEstablishmentRemarks());
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Search entries go first, one grm.remove call per id; the returned result reflects only
        // the removal of the records.
        for (String ele : ids) {
            grm.remove(1, ele);
        }
        return removeByIds(ids);
    }

    @Override
    public ConstructionPermit getById(String id) {
        // Uses the mapper's own getById query and attaches attachments only when a row is found,
        // so a missing id returns null.
        ConstructionPermit result = this.baseMapper.getById(id);
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    @Override
    public PageList<ConstructionPermit> queryAllByPage(QueryFilter<ConstructionPermit> queryFilter) {
        // BizUtils.handleFilter adjusts the filter with the aliases bpe and pm before the wrapper
        // is built from it.
        BizUtils.handleFilter(queryFilter,"bpe","pm");
        IPage<ConstructionPermit> result = this.baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<ConstructionPermit> records = result.getRecords();
        for(ConstructionPermit ele:records){
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            List<ConstructionPermit> data = ExcelImportUtil.importExcel(inputStream, ConstructionPermit.class, new ImportParams());
            // 添加项目ID（projectId）
            for(ConstructionPermit ele:data){
                ele.setProjectId(projectId);
                // Each row is saved before indexing so it has an id for the search entry. Unlike
                // saveOrUpdate, import sets no project status and adds no attachments.
                save(ele);
                handleRetrieval(new GlobalRetrieval(),ele);
            }
        } catch (Exception e) {
            // Any failure, including one on a later row, is rethrown as a RuntimeException, which
            // rolls back every row saved in this import.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<ConstructionPermit> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "五方责任主体-导出结果";
        // Applies the same alias handling as the list query. It then queries with PageBean(0, -1,
        // false) instead of the caller's page; in MyBatis-Plus a negative size means no limit, so
        // every filtered row is exported.
        BizUtils.handleFilter(queryFilter,"bpe","pm");
        // 得到查询的数据
        List<ConstructionPermit> data = this.baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        if(null == data || data.size() == 0){
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName = fileName + ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ConstructionPermit.class, data);
        // 最后生成
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<ConstructionPermit> wrapper = new UpdateWrapper<>();
        // oldProjectIds is a comma-separated list, so "p1,p2" matches PROJECT_ID_ IN (p1, p2). The
        // SET clause is added only when newProjectId is not blank.
        wrapper.set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
