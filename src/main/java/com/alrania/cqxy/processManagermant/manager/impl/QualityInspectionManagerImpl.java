/*
 * Manages quality inspection records. A save creates an inspection code for new records, replaces
 * the record's attachments, sets the project's current status and keeps a global search entry.
 * Delete, lookup, paged listing, import, export and project reassignment go through
 * QualityInspectionDao. saveOrUpdate and importExcelData both fill search entries through
 * handleRetrieval, and deleteByIds removes those entries before it deletes the rows. The list and
 * the export both prepare their filter with BizUtils.handleFilter on alias bqi, so they apply the
 * same conditions.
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
import com.alrania.cqxy.processManagermant.dao.QualityInspectionDao;
import com.alrania.cqxy.processManagermant.manager.QualityInspectionManager;
import com.alrania.cqxy.processManagermant.model.QualityInspection;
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
 * 质量巡检管理实现类
 * </p>
 *
 * @className: QualityInspectionManagerImpl
 **/
@Service
public class QualityInspectionManagerImpl extends BaseManagerImpl<QualityInspectionDao, QualityInspection> implements QualityInspectionManager {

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
     * Holds one search entry per record, looked up by the record id.
     */
    @Autowired
    private GlobalRetrievalManager grm;//全局检索实现

    @Override
    public boolean saveOrUpdate(QualityInspection entity) {
        // Insert versus update is decided from the id as passed in, before super.saveOrUpdate
        // runs; the same flag later picks a new or reused search entry.
        boolean save = StringUtils.isEmpty(entity.getId());
        // id 业务编码
        if (save) {
            // Only new records get a generated code; an update keeps the qualityCode it carries.
            String code = scfs.getNextIdByAlias("gcgl_zlxj");
            // Takes the text between the second-to-last and the last double quote: a reply ending
            // in "no":"Q-07"} yields Q-07. A reply with no quote at all makes substring throw.
            entity.setQualityCode(code.substring(StringUtils.lastOrdinalIndexOf(code, "\"", 2) + 1, code.lastIndexOf("\"")));
        }
        // 保存质量巡检主表信息
        boolean savedMain = super.saveOrUpdate(entity);
        // 保存附件
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list is treated as empty, which still clears every stored attachment
        // below.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            // Links each attachment through entity.getId() as it stands after the main save.
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.eleven.getCode());
            ele.setGroup("QualityInspection");
            ele.setNode(ProjectStatusEnum.eleven.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            // Each attachment gets the same user and its own timestamp; directory and node share
            // the eleven status code that is also set on the project.
            ele.setCreateTime(LocalDateTime.now());
        }

        // 删除原有附件
        accessoryManager.removeBySourceId(entity.getId());
        // 保存质量巡检附件信息
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);

        //更新项目当前业务状态
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.eleven.getCode()));

        // Looked up after the main save, so an update finds the entry stored for this record id.
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // A new GlobalRetrieval is built when the record is new or has no entry; otherwise the
        // existing one is filled again and saved, not duplicated.
        handleRetrieval(save || BeanUtils.isEmpty(globalRetrieval) ? new GlobalRetrieval() : globalRetrieval, entity);

        // 返回主表和附件保存结果
        return savedMain && saveAcc;
    }

    /**
     * Fills every search field from the record and its project, then saves the entry; callers pass
     * either a new entry or an existing one.
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, QualityInspection entity) {
        //项目名称
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        // If the project is missing, a new entry has no project name or manager, and a reused one
        // keeps its older values.
        if (null != projectManagement) {
            globalRetrieval.setProjectName(projectManagement.getProjectName());
            globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        }
        //1文档2图片
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        // All function, table, route and API fields come from the one FunctionEnum.seventeen
        // constant, shared by every entry this class writes.
        globalRetrieval.setFunctionCode(FunctionEnum.seventeen.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.seventeen.getName());
        globalRetrieval.setBizTableName(FunctionEnum.seventeen.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.seventeen.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.seventeen.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.seventeen.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.seventeen.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.seventeen.getFunctionPath());
        //文档编号
        globalRetrieval.setDocumentNumber(entity.getQualityCode());
        // Joins six fields with underscores, and a null field appears as the text null: code Q-07
        // with only a user U gives Q-07_U_null_null_null_null.
        globalRetrieval.setSearchTitle(entity.getQualityCode() + "_" +
                entity.getQualityUserName() + "_" +
                entity.getQualityInspectPosition() + "_" +
                entity.getCheckSituation() + "_" +
                entity.getPreventionMeasures() + "_" +
                entity.getRemarks());
        // Saved through grm, which covers both the new entry and a reused one.
        grm.saveOrUpdate(globalRetrieval);
    }

    /**
     * 通过主键删除(多个)
     *
     * @param qualityInspectionIds 实例对象主键
     * @return 是否成功
     */
    @Override
    public boolean deleteByIds(List<String> qualityInspectionIds) {
        for (String ele : qualityInspectionIds) {
            // Search entries are removed one call per id before the rows.
            grm.remove(1, ele);
        }
        return removeByIds(qualityInspectionIds);
    }

    /**
     * 通过id获取质量巡检信息
     * @param id
     * @return
     */
    @Override
    public QualityInspection getById(String id) {
        QualityInspection result = baseMapper.getById(id);
        //获取附件信息
        if (null != result) {
            // Attachments are loaded only when the row exists; an unknown id returns null.
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    /**
     * 质量巡检分页列表
     * @param queryFilter
     * @return
     */
    @Override
    public PageList<QualityInspection> queryAllByPage(QueryFilter<QualityInspection> queryFilter) {
        // 处理查询条件
        BizUtils.handleFilter(queryFilter, "bqi", false);
        // The filter was already prepared by BizUtils.handleFilter with alias bqi, the same way
        // the export prepares it.
        IPage<QualityInspection> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
                convert2Wrapper(queryFilter, currentModelClass()));
        List<QualityInspection> records = result.getRecords();
        for (QualityInspection ele : records) {
            // One attachment query per record on the page, so cost grows with page size.
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    /**
     * 质量巡检导入
     * @param file 导入文件
     * @param projectId 项目id
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // A null projectId is rejected before the file is opened, so nothing is read or saved.
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            // 读取文件
            List<QualityInspection> data = ExcelImportUtil.importExcel(inputStream, QualityInspection.class, new ImportParams());
            for (QualityInspection ele : data) {
                // Every row takes the given projectId, replacing any project read from the sheet.
                ele.setProjectId(projectId);
                // Each row asks the generator for its own code and parses it the same way
                // saveOrUpdate does.
                String code = scfs.getNextIdByAlias("gcgl_zlxj");
                ele.setQualityCode(code.substring(StringUtils.lastOrdinalIndexOf(code, "\"", 2) + 1, code.lastIndexOf("\"")));
                // Uses save rather than this class's saveOrUpdate, so import writes no attachments
                // and no project status, only the search entry.
                save(ele);
                handleRetrieval(new GlobalRetrieval(), ele);
            }
        } catch (Exception e) {
            // Any failure is wrapped into a RuntimeException with the import message; leaving the
            // @Transactional method this way rolls back the database writes of earlier rows.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    /**
     * 质量巡检导出
     * @param queryFilter 过滤条件
     * @param response 响应体
     * @throws IOException IOException
     */
    @Override
    public void exportDataToExcel(QueryFilter<QualityInspection> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "过程管理-质量管理-质量巡检-导出结果";
        // Uses the same filter handling as queryAllByPage, so the export matches what the list
        // shows.
        BizUtils.handleFilter(queryFilter, "bqi", false);
        // A fixed PageBean is used instead of the caller's paging.
        List<QualityInspection> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)),
                convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result throws before any workbook is built.
        if (null == data || data.size() == 0)
            throw new RuntimeException("没有要导出的的数据！");
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName = fileName + ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, QualityInspection.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    /**
     * 根据项目id批量修改质量巡检业务表
     * @param oldProjectIds 原项目id
     * @param newProjectId 新的项目id
     */
    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<QualityInspection> wrapper = new UpdateWrapper<>();
        // oldProjectIds is a comma-separated list and must not be null; "p1,p2" becomes IN (p1,
        // p2). The SET on PROJECT_ID_ is added only when newProjectId is not blank.
        wrapper.set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        this.update(wrapper);
    }

}
