/*
 * Saves project-start records together with their attachments, moves the owning project to stage
 * three and keeps an entry for each record in a global search index. A save replaces all of the
 * record's attachments, then updates the project's status and commencement time, then creates or
 * refreshes the search entry through handleRetrieval. A delete removes the search entries and
 * attachments before the rows. Single reads and paged queries load each record's attachments.
 * Export and import go through easypoi Excel workbooks, and each imported row gets a search entry.
 */
package com.alrania.cqxy.projectManagement.manager.impl;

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
import com.alrania.cqxy.projectManagement.dao.ProjectStartDao;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.manager.ProjectStartManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.projectManagement.model.ProjectStart;
import com.alrania.cqxy.search.enums.FunctionEnum;
import com.alrania.cqxy.search.manager.GlobalRetrievalManager;
import com.alrania.cqxy.search.model.GlobalRetrieval;
import com.alrania.cqxy.universal.manager.AccessoryManager;
import com.alrania.cqxy.universal.model.Accessory;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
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
 * <p>
 * 项目开工 服务实现类
 * </p>
 *
 */

@Service
public class ProjectStartManagerImpl extends BaseManagerImpl<ProjectStartDao, ProjectStart> implements ProjectStartManager {

    @Autowired
    private AccessoryManager accessoryManager;

    @Autowired
    private BaseContext baseContext;

    @Autowired
    private ProjectManagementManager pmm;

    @Autowired
    private GlobalRetrievalManager grm;

    @Override
    public boolean saveOrUpdate(ProjectStart entity) {
        // Records whether the entity arrived without an id. This decides below whether a new
        // search entry is built.
        boolean save = StringUtils.isEmpty(entity.getId());
        boolean savedMain = super.saveOrUpdate(entity);
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list counts as empty, so the old attachments are still removed and
        // nothing new is saved.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            // Each attachment is tagged with stage code "3" as both directory and node, with group
            // "ProjectStart", and with the current user and time.
            ele.setDirectory(ProjectStatusEnum.three.getCode());
            ele.setGroup("ProjectStart");
            ele.setNode(ProjectStatusEnum.three.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Existing attachments for this record are deleted first, so the list passed in replaces
        // them entirely, and an empty list clears them.
        accessoryManager.removeBySourceId(entity.getId());
        // Gives true when there is nothing to save, so an empty list does not count as a failure.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        // 更改项目阶段为可研
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.three.getCode()));
        // Only the commencement-time copy depends on a non-blank project id. The project is
        // written back even when the start date is null, and its time then stays unchanged.
        if (StringUtils.isNotBlank(entity.getProjectId())){
            // 可研开始时间为 项目开工时间
            ProjectManagement pm = pmm.getById(entity.getProjectId());
            if (null != entity.getStartDate()){
                pm.setCommencementTime(entity.getStartDate());
            }
            pmm.updateById(pm);
        }

        // An existing search entry is reused only on an update where one is found for this id. A
        // fresh save always gets a new GlobalRetrieval.
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        handleRetrieval(save || BeanUtils.isEmpty(globalRetrieval) ? new GlobalRetrieval() : globalRetrieval,entity);

        return savedMain && saveAcc;
    }

    /**
     * Fills the search entry from the owning project and the start record, then saves it. The
     * caller decides whether the entry passed in is new or already existing.
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, ProjectStart entity){
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        // 项目名称
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.four.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.four.getName());
        globalRetrieval.setBizTableName(FunctionEnum.four.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.four.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.four.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.four.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.four.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.four.getFunctionPath());
        globalRetrieval.setDocumentNumber(entity.getDocunemtNumber());
        globalRetrieval.setName(entity.getName());
        // 根据字段创建title
        globalRetrieval.setSearchTitle(entity.getName() + "_" + entity.getProjectName() + "_" + entity.getProjectManager() + "_"
        + entity.getRemarks() + "_" + entity.getMainEngineer());
        // The title joins name, project name, manager, remarks and main engineer with underscores.
        // A null field shows as the text "null": name A with no remarks gives "A_P_M_null_E".
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // For each id, the search entry of archive type 1 (the value handleRetrieval sets) and the
        // attachments go before the rows are removed.
        for (String ele : ids) {
            grm.remove(1,ele);
            accessoryManager.removeBySourceId(ele);
        }
        // Returns only the result of the row removal. The cleanup calls above do not affect it.
        return removeByIds(ids);
    }

    @Override
    public ProjectStart getById(String id) {
        // Uses the mapper's own getById query. A missing row returns null and skips the attachment
        // lookup.
        ProjectStart result = baseMapper.getById(id);
        if (null != result) result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        return result;
    }

    @Override
    public PageList<ProjectStart> queryAllByPage(QueryFilter<ProjectStart> queryFilter) {
        // Passes the filter and the table aliases bps and pm to BizUtils before the wrapper is
        // built from it.
        BizUtils.handleFilter(queryFilter,"bps","pm");
        IPage<ProjectStart> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<ProjectStart> records = result.getRecords();
        // One attachment query runs per record, so a page of 20 rows makes 20 extra lookups.
        for (ProjectStart ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    @Override
    public void exportDataToExcel(QueryFilter<ProjectStart> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "项目开工-导出结果";
        BizUtils.handleFilter(queryFilter,"bps","pm");
        // Uses page 0 with size -1 in place of the request's own paging, so the request's page and
        // size do not limit the export.
        List<ProjectStart> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result raises an exception instead of sending back an empty workbook.
        if (null == data || data.size() == 0){
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        // The extension is appended only after the export params are built, so it does not appear
        // in the sheet title.
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ProjectStart.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file,String projectId){
        // Only a null id is rejected here, and an empty string passes.
        Assert.notNull(projectId,"项目ID不能为空");
        try (InputStream inputStream = file.getInputStream();
        ) {
            ImportParams importParams = new ImportParams();
            List<ProjectStart> data = ExcelImportUtil.importExcel(inputStream,ProjectStart.class,importParams);
            for (ProjectStart ele : data) {
                ele.setProjectId(projectId);
                // The project is loaded again for every row. An id with no matching project throws
                // here, and that is caught below as an import failure.
                ele.setProjectName(pmm.get(projectId).getProjectName());
                save(ele);
                // Uses save rather than the overridden saveOrUpdate. Imported rows get a search
                // entry but no attachments, no status change and no commencement time.
                handleRetrieval(new GlobalRetrieval(),ele);
            }
        }catch (Exception e){
            // Every failure, including a parse error, is rethrown as a RuntimeException carrying
            // its message. Under rollbackFor this undoes every row saved so far.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

}
