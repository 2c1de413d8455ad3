package com.alrania.cqxy.bidManagement.manager.impl;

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
import com.alrania.cqxy.bidManagement.dao.BiddingPriceExamineDao;
import com.alrania.cqxy.bidManagement.manager.BiddingPriceExamineManager;
import com.alrania.cqxy.bidManagement.model.BiddingPriceExamine;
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
 * 拟建项目-招投标-清单及控制价审查情况表 Service接口实现
 *
 *
 */
@Service
public class BiddingPriceExamineManagerImpl extends BaseManagerImpl<BiddingPriceExamineDao, BiddingPriceExamine> implements BiddingPriceExamineManager {

    @Autowired
    private AccessoryManager accessoryManager;
    @Autowired
    private BaseContext baseContext;
    @Autowired
    private GlobalRetrievalManager grm;
    @Autowired
    private ProjectManagementManager pmm;
    /**
     * Saves the record, replaces its attachments, sets the project to this stage's status and
     * refreshes its search entry. The steps after the save rely on the entity's id.
     */
    @Override
    public boolean saveOrUpdate(BiddingPriceExamine entity) {
        // This is read before the save, since the code below expects the save to fill the id.
        Boolean save = StringUtils.isEmpty(entity.getId()) ? true : false;
        boolean savedMain = super.saveOrUpdate(entity);
        // 本表附件
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // Null is handled as an empty list, so stored attachments are still removed below.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.eight.getCode());
            ele.setGroup("BiddingPriceExamine");
            ele.setNode(ProjectStatusEnum.eight.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Delete then insert: the stored attachments become exactly this list, each restamped with
        // the current user and time.
        accessoryManager.removeBySourceId(entity.getId());
        // An empty list is success without calling saveAccess.
        boolean saveAcc = accessoryList.size() == 0 ? true : accessoryManager.saveAccess(accessoryList);
        // This is applied on every save, so edits also reset the project to this status.
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.eight.getCode()));
        // 全局搜索表
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // An update keeps and overwrites the stored entry; otherwise a new one is created.
        handleRetrieval(!save && !BeanUtils.isEmpty(globalRetrieval) ? globalRetrieval : new GlobalRetrieval(), entity);
        return savedMain && saveAcc;
    }
    /**
     * The project must exist, because its name and manager are read without a null check.
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, BiddingPriceExamine entity){
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        // This must match the 1 used by deleteByIds when removing search entries.
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.thirtyOne.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.thirtyOne.getName());
        globalRetrieval.setBizTableName(FunctionEnum.thirtyOne.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.thirtyOne.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.thirtyOne.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.thirtyOne.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.thirtyOne.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.thirtyOne.getFunctionPath());
        globalRetrieval.setName(entity.getPriceLimitName());
        globalRetrieval.setDocumentUnit(entity.getTenderee());
        // Nulls are joined as "null". For example, name "P", tenderee "T" and the rest null give
        // "P_T_null_null_null".
        globalRetrieval.setSearchTitle(entity.getPriceLimitName() + "_" + entity.getTenderee() + "_" + entity.getHandler() + "_" + entity.getProjectOverview() + "_" + entity.getEstablishmentRemarks());
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Search entries are deleted by archive type 1 and id, then the rows.
        for (String ele : ids) {
            grm.remove(1, ele);
        }
        return removeByIds(ids);
    }

    @Override
    public BiddingPriceExamine getById(String id) {
        // A missing id yields null and no attachment query.
        BiddingPriceExamine result = this.baseMapper.getById(id);
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    /**
     * Each record on the page costs one extra attachment query.
     */
    @Override
    public PageList<BiddingPriceExamine> queryAllByPage(QueryFilter<BiddingPriceExamine> queryFilter) {
        BizUtils.handleFilter(queryFilter,"bbpe","pm");
        IPage<BiddingPriceExamine> result = this.baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<BiddingPriceExamine> records = result.getRecords();
        for(BiddingPriceExamine ele:records){
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    /**
     * One transaction covers the file. Failures are rethrown as RuntimeException, so rows saved
     * earlier in the file roll back.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId, String priceLimitId) {
        // Only projectId is checked, and only for null; priceLimitId is stored as given, null
        // included.
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            List<BiddingPriceExamine> data = ExcelImportUtil.importExcel(inputStream, BiddingPriceExamine.class, new ImportParams());
            // 添加项目ID（projectId）
            for(BiddingPriceExamine ele:data){
                ele.setProjectId(projectId);
                ele.setPriceLimitId(priceLimitId);
                // The row is saved before its search entry because the entry uses the new id. No
                // attachments or status change happen on import.
                save(ele);
                handleRetrieval(new GlobalRetrieval(),ele);
            }
        } catch (Exception e) {
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<BiddingPriceExamine> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "招投标-清单限价-审核导出结果";
        // The aliases match queryAllByPage, but the export below uses a fixed page bean instead of
        // the caller's paging.
        BizUtils.handleFilter(queryFilter,"bbpe","pm");
        // 得到查询的数据
        List<BiddingPriceExamine> data = this.baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // This is thrown before the response is written, so no empty file is produced.
        if(null == data || data.size() == 0){
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        // Only the download name gets ".xlsx"; the sheet title uses the bare name.
        fileName = fileName + ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, BiddingPriceExamine.class, data);
        // 最后生成
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    /**
     * Ids are split on commas without trimming, so "a, b" misses b. A blank newProjectId drops the
     * SET clause.
     */
    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<BiddingPriceExamine> wrapper = new UpdateWrapper<>();
        wrapper.set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
