/*
 * Keeps decision-basis records for a project, together with their attachments and their global
 * search entries. saveOrUpdate saves the row first, then replaces its accessories, then sets the
 * project to the ProjectStatusEnum.one status. It then passes a new or existing GlobalRetrieval to
 * handleRetrieval, which fills it from the record, its project and FunctionEnum.two.
 * importExcelData inserts rows for one project and creates a search entry for each. deleteByIds
 * clears search entries before removing rows, while listing and export share one mapper query
 * after BizUtils.handleFilter with the bdb and pm aliases.
 */
package com.alrania.cqxy.projectApproval.manager.impl;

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
import com.alrania.cqxy.projectApproval.dao.DecisionBasisDao;
import com.alrania.cqxy.projectApproval.manager.DecisionBasisManager;
import com.alrania.cqxy.projectApproval.model.DecisionBasis;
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
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class DecisionBasisManagerImpl extends BaseManagerImpl<DecisionBasisDao, DecisionBasis> implements DecisionBasisManager {

    /**
     * Stores attachments keyed by source id; saveOrUpdate replaces them and reads load them.
     */
    @Autowired
    private AccessoryManager accessoryManager;

    /**
     * Supplies the current user id and name stamped on each saved accessory.
     */
    @Autowired
    private BaseContext baseContext;

    /**
     * Used to set the project status after a save and to read the project name and manager for the
     * search entry.
     */
    @Autowired
    private ProjectManagementManager pmm;

    /**
     * Global search store; handleRetrieval writes to it and deleteByIds removes from it by record
     * id.
     */
    @Autowired
    private GlobalRetrievalManager grm;

    @Override
    public boolean saveOrUpdate(DecisionBasis entity) {
        // Taken before the super save, so it reflects whether the caller sent no id, not the id
        // the save leaves on the entity.
        boolean save = StringUtils.isEmpty(entity.getId());
        boolean savedMain = super.saveOrUpdate(entity);

        // 保存附件信息
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null list counts as empty, so the removal below still clears existing accessories.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        // Each accessory is relinked to this record and project under the one status code, grouped
        // as "DecisionBasis", and stamped with the current user and time.
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.one.getCode());
            ele.setGroup("DecisionBasis");
            ele.setNode(ProjectStatusEnum.one.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Old accessories go before new ones are saved, so the set is replaced, not merged.
        accessoryManager.removeBySourceId(entity.getId());
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        // 更新项目状态。
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.one.getCode()));

        // 保存一条数据到全局检索
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // A new entry is used for a newly created record or when none exists for this id; an edit
        // with an existing entry refills that entry instead of adding a second one.
        if (save || BeanUtils.isEmpty(globalRetrieval)) {
            globalRetrieval = new GlobalRetrieval();
        }
        handleRetrieval(globalRetrieval, entity);
        // The status update and search sync do not affect the result; only the main save and the
        // accessory save do.
        return savedMain && saveAcc;
    }

    /**
     * Copies project id, name and manager, the FunctionEnum.two metadata, and the record's text
     * into the entry, then saves it; archivesType is set to 1.
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, DecisionBasis entity) {
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.two.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.two.getName());
        globalRetrieval.setBizTableName(FunctionEnum.two.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.two.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.two.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.two.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.two.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.two.getFunctionPath());
        // The description alone becomes the entry's name, while the search title below combines
        // three fields.
        globalRetrieval.setName(entity.getDecisionBasisDescribe());
        // Plain string concatenation, so description "A", person "B" and null remarks give the
        // title "A_B_null".
        globalRetrieval.setSearchTitle(
                entity.getDecisionBasisDescribe() + "_" + entity.getDecisionBasisPersion() + "_" + entity.getRemarks()
        );
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Removes each id's search entry before deleting rows; a null list throws here, before any
        // row is removed.
        for (String ele : ids) {
            grm.remove(1, ele);
        }
        return removeByIds(ids);
    }

    @Override
    public DecisionBasis getById(String id) {
        // A missing id returns null and skips the accessory lookup.
        DecisionBasis result = baseMapper.getById(id);
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    @Override
    public PageList<DecisionBasis> queryAllByPage(QueryFilter<DecisionBasis> queryFilter) {
        // Prepares the filter for the bdb and pm aliases, which must match the mapper's SQL.
        BizUtils.handleFilter(queryFilter, "bdb", "pm");
        IPage<DecisionBasis> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<DecisionBasis> records = result.getRecords();
        for (DecisionBasis ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // Checked outside the try, so a null projectId raises Spring's IllegalArgumentException
        // unwrapped.
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            List<DecisionBasis> data = ExcelImportUtil.importExcel(inputStream, DecisionBasis.class, new ImportParams());
            for (DecisionBasis ele : data) {
                ele.setProjectId(projectId);
                // The row must be saved first so that handleRetrieval can read its id as the
                // entry's business data id.
                this.save(ele);
                // 同步数据到全局查询
                handleRetrieval(new GlobalRetrieval(), ele);
            }
        } catch (Exception e) {
            // Rethrown as a RuntimeException with the cause, so the transaction rolls back the
            // rows inserted before the failure.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    /**
     * 按查询条件导出excel数据
     *
     * @param queryFilter
     * @param response
     */
    @Override
    public void exportDatatoExcel(QueryFilter<DecisionBasis> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "决策依据-导出结果";

        BizUtils.handleFilter(queryFilter, "bdb", "pm");
        // A fresh PageBean(0, -1, false) replaces the filter's page, so the export is not bound to
        // the page on screen; an empty result throws before the response is written.
        List<DecisionBasis> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }

        ExportParams exportParams = BizUtils.getExportParams(fileName);

        fileName = fileName + ".xlsx";

        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, DecisionBasis.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<DecisionBasis> wrapper = new UpdateWrapper<>();
        // Splits oldProjectIds on commas into an IN list and sets PROJECT_ID_ only when
        // newProjectId is not blank; a null oldProjectIds throws on split.
        wrapper.set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
