/*
 * Manages list price-limit records while keeping three side stores in step: attachments keyed by
 * the record id, the owning project's status, and a global search entry. saveOrUpdate writes the
 * main row first, then replaces the record's attachments, sets the project to stage eight and
 * refreshes the search entry through handleRetrieval. Import saves each spreadsheet row and builds
 * a fresh search entry for it, and delete clears search entries before removing rows. Paged
 * listing and export prepare the filter the same way, with the aliases "bbpl" and "pm".
 */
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
import com.alrania.cqxy.bidManagement.dao.BiddingPriceLimitDao;
import com.alrania.cqxy.bidManagement.manager.BiddingPriceLimitManager;
import com.alrania.cqxy.bidManagement.model.BiddingPriceLimit;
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
 * 拟建项目-招投标-清单控制价表 Service接口实现
 *
 *
 */
@Service
public class BiddingPriceLimitManagerImpl extends BaseManagerImpl<BiddingPriceLimitDao, BiddingPriceLimit> implements BiddingPriceLimitManager {

    /**
     * Attachment store, read and written by the id of the record the attachments belong to.
     */
    @Autowired
    private AccessoryManager accessoryManager;
    @Autowired
    private SysDictionaryManager sdm;
    /**
     * Supplies the current user's id and name stamped on saved attachments.
     */
    @Autowired
    private BaseContext baseContext;
    /**
     * Search-entry store: looked up by record id on save, written by handleRetrieval and cleared
     * in deleteByIds.
     */
    @Autowired
    private GlobalRetrievalManager grm;
    /**
     * Project store: its status is set on every save, and its name and manager are copied into
     * search entries.
     */
    @Autowired
    private ProjectManagementManager pmm;
    @Override
    public boolean saveOrUpdate(BiddingPriceLimit entity) {
        // Taken before the main save so it reflects whether the caller passed a record without an
        // id; it later decides if an existing search entry may be reused.
        Boolean save = StringUtils.isEmpty(entity.getId()) ? true : false;
        boolean savedMain = super.saveOrUpdate(entity);
        // 本表附件
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list is treated as empty, so the removal below still clears any
        // attachments the record had.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        // Stamps each attachment with this record's id and project, stage code eight as both
        // directory and node, the group "BiddingPriceLimit", and the current user and time.
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.eight.getCode());
            ele.setGroup("BiddingPriceLimit");
            ele.setNode(ProjectStatusEnum.eight.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Old attachments are removed before the new list is saved, so the list replaces the
        // stored set instead of adding to it.
        accessoryManager.removeBySourceId(entity.getId());
        // An empty list counts as success without calling saveAccess.
        boolean saveAcc = accessoryList.size() == 0 ? true : accessoryManager.saveAccess(accessoryList);
        // Runs on every save, new or update, moving the project to stage eight.
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.eight.getCode()));
       // 全局搜索表
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // Reuses the stored search entry only for an update that already has one; a new record, or
        // an update with no entry, gets a fresh GlobalRetrieval.
        handleRetrieval(!save && !BeanUtils.isEmpty(globalRetrieval) ? globalRetrieval : new GlobalRetrieval(), entity);
        // True only when both the main row and the attachments saved; the status and search-entry
        // writes do not affect the result.
        return savedMain && saveAcc;
    }
    /**
     * The project must exist: its name and manager are read from pmm.getById without a null check.
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, BiddingPriceLimit entity){
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        // Type 1 is the same value deleteByIds passes to grm.remove, so entries written here are
        // the ones that removal finds.
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.thirty.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.thirty.getName());
        globalRetrieval.setBizTableName(FunctionEnum.thirty.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.thirty.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.thirty.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.thirty.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.thirty.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.thirty.getFunctionPath());
        globalRetrieval.setDocumentNumber(entity.getDocNumber());
        globalRetrieval.setName(entity.getName());
        // Seven fields joined by underscores; a null field becomes the text "null", so a name "A"
        // with no tenderee gives a title starting "A_null_".
        globalRetrieval.setSearchTitle(entity.getName() + "_" + entity.getTenderee() + "_" + entity.getDocNumber() + "_" + entity.getOwnerUnit() + "_" + entity.getProjectOverview() + "_" + entity.getHandler() + "_" + entity.getEstablishmentRemarks());
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Search entries go first, one per id; a null list throws here before any row is removed.
        for (String ele : ids) {
            grm.remove(1, ele);
        }
        return removeByIds(ids);
    }

    @Override
    public BiddingPriceLimit getById(String id) {
        // Uses the mapper's own query, and loads attachments only when a row was found; otherwise
        // null is returned.
        BiddingPriceLimit result = this.baseMapper.getById(id);
        if (null != result) result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        return result;
    }

    @Override
    public PageList<BiddingPriceLimit> queryAllByPage(QueryFilter<BiddingPriceLimit> queryFilter) {
        // Same aliases as the export, so listing and export filter the same way.
        BizUtils.handleFilter(queryFilter,"bbpl","pm");
        IPage<BiddingPriceLimit> result = this.baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<BiddingPriceLimit> records = result.getRecords();
        // One attachment lookup per record, so a page of 20 records costs 20 extra queries.
        for(BiddingPriceLimit ele:records){
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // Checked before the try block, so a missing project id is not wrapped in the
        // import-failure message.
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            // Built with default ImportParams, so no import options are set here.
            List<BiddingPriceLimit> data = ExcelImportUtil.importExcel(inputStream, BiddingPriceLimit.class, new ImportParams());
            // 添加项目ID（projectId）
            for(BiddingPriceLimit ele:data){
                ele.setProjectId(projectId);
                // Saved before handleRetrieval, which copies ele.getId() into the search entry.
                save(ele);
                handleRetrieval(new GlobalRetrieval(),ele);
            }
        } catch (Exception e) {
            // Any failure, including a bad file, rolls back the whole transaction, so rows saved
            // earlier in this call are undone too.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<BiddingPriceLimit> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "招投标-清单限价-编制导出结果";
        BizUtils.handleFilter(queryFilter,"bbpl","pm");
        // 得到查询的数据
        List<BiddingPriceLimit> data = this.baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result throws, and nothing is written to the response.
        if(null == data || data.size() == 0){
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        // The extension is added only after getExportParams has used the bare name.
        fileName = fileName + ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, BiddingPriceLimit.class, data);
        // 最后生成
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        // Splits oldProjectIds on commas without trimming: "p1,p2" with "p9" moves both projects'
        // rows to p9, while "p1, p2" never matches p2. A blank newProjectId adds no column to set.
        UpdateWrapper<BiddingPriceLimit> wrapper = new UpdateWrapper<BiddingPriceLimit>()
            .set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId)
            .in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
