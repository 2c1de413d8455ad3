/*
 * Keeps technical-information records for a project, together with their attachments and their
 * global search entries. saveOrUpdate saves the main row first, then replaces the record's
 * accessories, then moves the project to the ProjectStatusEnum.eleven status. It then hands the
 * record to handleRetrieval, which fills a GlobalRetrieval from the record, its project and
 * FunctionEnum.thirtyThree. importExcelData sends each parsed row through save and
 * handleRetrieval, but it does not touch accessories or project status. Reads load accessories
 * after the mapper query, and export reuses the same mapper query with its own PageBean.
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
import com.alrania.cqxy.processManagermant.dao.TechnicalInformationDao;
import com.alrania.cqxy.processManagermant.manager.TechnicalInformationManager;
import com.alrania.cqxy.processManagermant.model.TechnicalInformation;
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
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 技术资料Manager接口实现类
 * </p>
 *
 * @className: TechnicalInformationManagerImpl
 **/
@Service
public class TechnicalInformationManagerImpl extends BaseManagerImpl<TechnicalInformationDao, TechnicalInformation> implements TechnicalInformationManager {

    /**
     * Stores attachments keyed by source id; saveOrUpdate replaces them and getById and
     * queryAllByPage load them.
     */
    @Autowired
    private AccessoryManager accessoryManager;

    /**
     * Used twice, once to set the project's business status after a save and once to read the
     * project name and manager for the search entry.
     */
    @Autowired
    private ProjectManagementManager pmm;//项目当前业务流转
    /**
     * Supplies the current user id and name that saveOrUpdate stamps on every accessory it saves.
     */
    @Autowired
    private BaseContext baseContext;// 用户信息获取

    /**
     * 全局检索
     */
    @Autowired
    private GlobalRetrievalManager grm;

    @Override
    public boolean saveOrUpdate(TechnicalInformation entity) {
        // Read before super.saveOrUpdate, so it records whether the caller sent no id; after the
        // save, the code uses entity.getId() as the link key for accessories and the search entry.
        boolean save = StringUtils.isEmpty(entity.getId());
        // 保存技术资料主表信息
        boolean savedMain = super.saveOrUpdate(entity);
        // 保存附件
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null list is treated as empty, so the loop and size check below still run, and the old
        // accessories are still removed; sending null therefore clears all attachments.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        // Each accessory is relinked to this record and project, filed under the eleven status
        // code as both directory and node, grouped as "TechnicalInformation", and stamped with the
        // current user and time, overwriting what the caller sent.
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.eleven.getCode());
            ele.setGroup("TechnicalInformation");
            ele.setNode(ProjectStatusEnum.eleven.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Removing by source id before inserting makes the stored set a replacement, not a merge;
        // with an empty list the record ends with no accessories.
        accessoryManager.removeBySourceId(entity.getId());
        // 保存技术资料附件信息
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);

        //更新项目当前业务状态
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.eleven.getCode()));
        //添加检索数据
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // A new entry is built when the record was just created or no entry exists for its id;
        // otherwise the existing entry is refilled, so an edit updates its search row rather than
        // adding one.
        handleRetrieval(save || BeanUtils.isEmpty(globalRetrieval) ? new GlobalRetrieval() : globalRetrieval, entity);
        // An empty accessory list counts as success, so the result turns on the main save and,
        // when there are accessories, saveAccess; the status update and search sync do not change
        // it.
        return savedMain && saveAcc;
    }

    /**
     * Project name and person in charge are set only when the project is found; otherwise a
     * refilled entry keeps its old values and a new one leaves them unset.
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, TechnicalInformation entity) {
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        if (null != projectManagement) {
            globalRetrieval.setProjectName(projectManagement.getProjectName());
            //项目负责人
            globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        }

        //业务数据类型；1文档；2图片
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.thirtyThree.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.thirtyThree.getName());
        globalRetrieval.setBizTableName(FunctionEnum.thirtyThree.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.thirtyThree.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.thirtyThree.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.thirtyThree.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.thirtyThree.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.thirtyThree.getFunctionPath());
        // The record's remarks become the search title, so a record without remarks gets no title.
        globalRetrieval.setSearchTitle(entity.getRemarks());

        // Inserts or updates depending on the GlobalRetrieval passed in, either new from
        // saveOrUpdate or importExcelData, or the one loaded by getByBizId.
        grm.saveOrUpdate(globalRetrieval);
    }

    /**
     * 通过主键删除(多个)
     *
     * @param technicalInformationIds 实例对象主键
     * @return 是否成功
     */
    @Override
    public boolean deleteByIds(List<String> technicalInformationIds) {
        // Clears each id's search entry through grm before the rows are removed; a null list
        // throws here, before anything is deleted.
        for (String ele : technicalInformationIds) {
            grm.remove(1, ele);
        }
        return removeByIds(technicalInformationIds);
    }

    @Override
    public TechnicalInformation getById(String id) {
        // Uses the mapper's own getById query; a missing row comes back as null, and no accessory
        // lookup is made for it.
        TechnicalInformation result = baseMapper.getById(id);
        //获取附件信息
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    @Override
    public PageList<TechnicalInformation> queryAllByPage(QueryFilter<TechnicalInformation> queryFilter) {
        // Limits the listing to rows whose IS_DELE_ is "0"; the bpa alias has to match the alias
        // used in the mapper's SQL.
        queryFilter.addFilter("bpa.IS_DELE_", "0", QueryOP.EQUAL);
        IPage<TechnicalInformation> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
                convert2Wrapper(queryFilter, currentModelClass()));
        List<TechnicalInformation> records = result.getRecords();
        // Makes one accessory lookup per record on the page, so a page of 20 rows costs 20 extra
        // queries.
        for (TechnicalInformation ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // Runs in one transaction; any failure, including a parse error, is rethrown as a
        // RuntimeException with the original cause, so Spring rolls back the rows saved so far.
        try (InputStream inputStream = file.getInputStream()) {
            // 读取文件
            List<TechnicalInformation> data = ExcelImportUtil.importExcel(inputStream, TechnicalInformation.class, new ImportParams());
            for (TechnicalInformation ele : data) {
                // Each row gets projectId exactly as passed, null included, since no check is made
                // here.
                ele.setProjectId(projectId);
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
    public void exportDatatoExcel(QueryFilter<TechnicalInformation> queryFilter, HttpServletResponse response) throws IOException {
        // The same base name serves as the sheet title through getExportParams and, with ".xlsx"
        // added, as the download file name.
        String fileName = "施工管理-技术资料-导出结果";
        // 处理查询条件
        BizUtils.handleFilter(queryFilter, "bpa", false);
        // Swaps the filter's page for a fresh PageBean(0, -1, false), so the export is not tied to
        // the page the user was viewing.
        List<TechnicalInformation> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)),
                convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // Throws before anything is written to the response, so an empty result gives an error
        // instead of an empty workbook.
        if (null == data || data.size() == 0)
            throw new RuntimeException("没有要导出的的数据！");
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName = fileName + ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, TechnicalInformation.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    /**
     * 根据项目id批量修改技术资料业务表
     * @param oldProjectIds 原项目id
     * @param newProjectId 新的项目id
     */
    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<TechnicalInformation> wrapper = new UpdateWrapper<>();
        // oldProjectIds is split on commas, so "a,b" matches PROJECT_ID_ IN ('a','b'); the SET
        // clause is added only when newProjectId is not blank, and a null oldProjectIds throws on
        // split.
        wrapper.set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        this.update(wrapper);
    }

}
