/*
 * Stores planning-engineering records and keeps three other things in step with each one: its
 * attachment rows, the owning project's stage and address/content fields, and a global search
 * entry. saveOrUpdate writes the record first and then the related data, because the attachments
 * and the search entry are keyed by the record's id. The Excel import saves each row and adds its
 * search entry in one transaction. The Excel export reverses the dictionary mapping that the
 * import applies to the type column. deleteByIds removes the search entries and then the records.
 */
package com.alrania.cqxy.feasiblePlan.manager.impl;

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
import com.alrania.cqxy.feasiblePlan.dao.PlanningEngineeringDao;
import com.alrania.cqxy.feasiblePlan.manager.PlanningEngineeringManager;
import com.alrania.cqxy.feasiblePlan.model.PlanningEngineering;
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
 * 工程规划信息Manager实现
 */
@Service
public class PlanningEngineeringManagerImpl extends BaseManagerImpl<PlanningEngineeringDao, PlanningEngineering> implements PlanningEngineeringManager {


    @Autowired
    private AccessoryManager accessoryManager;

    /**
     * Dictionary source for the "gcgh-lx" item list, which both import and export use to translate
     * the type column.
     */
    @Autowired
    private SysDictionaryManager sdm;

    @Autowired
    private BaseContext baseContext;

    /**
     * Used both to read the owning project and to write its stage and synced fields back.
     */
    @Autowired
    private ProjectManagementManager pmm;

    @Autowired
    private GlobalRetrievalManager grm;


    @Override
    public boolean saveOrUpdate(PlanningEngineering entity) {
        // Checked before the save, so it reflects whether the caller supplied an id, not whether
        // one exists afterwards.
        boolean isNew = StringUtils.isEmpty(entity.getId());
        // 保存主表信息
        boolean savedMain = super.saveOrUpdate(entity);
        // 保存附件信息
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null list is treated as empty, so the removal below still runs and clears any stored
        // attachments.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele:accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            // Directory and node both take the same stage code that the project status update
            // below uses.
            ele.setDirectory(ProjectStatusEnum.four.getCode());
            ele.setGroup("PlanningEngineering");
            ele.setNode(ProjectStatusEnum.four.getCode());

            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Existing attachments are removed before saving, so the incoming list replaces the whole
        // set rather than being merged with it.
        accessoryManager.removeBySourceId(entity.getId());
        // An empty list counts as success without calling saveAccess; otherwise the result is
        // whatever saveAccess returns.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);

        // 变更项目所属阶段
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.four.getCode()));


        // 关联同步项目信息
        ProjectManagement projectManagement=pmm.get(entity.getProjectId());
        // If no project is found, syncing is skipped but the stage update above has already been
        // issued.
        if (null != projectManagement){
            // 建设地点、建设规模
            if(StringUtils.isNotBlank(entity.getProposedLocation())){
                // Blank values never overwrite the project's address or content, so clearing them
                // here leaves the project unchanged.
                projectManagement.setProjectAddress(entity.getProposedLocation());
            }
            if(StringUtils.isNotBlank(entity.getConstructionScale())){
                projectManagement.setProjectContent(entity.getConstructionScale());
            }

            pmm.updateById(projectManagement);
        }

        // 新增全局检索
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // An existing search entry is reused only for an update that already has one; otherwise a
        // fresh object is filled so a new entry is saved.
        handleRetrieval(isNew || BeanUtils.isEmpty(globalRetrieval) ? new GlobalRetrieval() : globalRetrieval, entity);

        return savedMain && saveAcc;
    }

    /**
     * 处理全局检索信息
     * @param globalRetrieval
     * @param entity
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval, PlanningEngineering entity) {
        ProjectManagement projectManagement = pmm.getById(entity.getProjectId());
        // 项目ID
        globalRetrieval.setProjectId(entity.getProjectId());
        // Without a project, the name and person-in-charge fields stay at whatever the passed
        // object already holds.
        if (null != projectManagement) {
            // 项目名称
            globalRetrieval.setProjectName(projectManagement.getProjectName());
            // 项目负责人
            globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        }
        // 档案类型
        globalRetrieval.setArchivesType(1);

        // 业务数据id
        globalRetrieval.setBizDataId(entity.getId());
        // Every function and URL field comes from the same enum constant, tying these entries to
        // this module's routes and table.
        globalRetrieval.setFunctionCode(FunctionEnum.eight.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.eight.getName());
        globalRetrieval.setBizTableName(FunctionEnum.eight.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.eight.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.eight.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.eight.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.eight.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.eight.getFunctionPath());

        // String concatenation turns null fields into the text "null", so a name "A" with no
        // document number gives a title starting "A_null_".
        globalRetrieval.setDocumentNumber(entity.getDocumentNumber());// 文件编号
        globalRetrieval.setName(entity.getName());//名称
        globalRetrieval.setDocumentUnit(entity.getEstablishmentApprovalUnit());// 文件单位
        // 检索标题 =  工程项目名称 批复文号 审批单位 项目名称 建设地点 主要建设内容 备注
        globalRetrieval.setSearchTitle(entity.getName() + "_" + entity.getDocumentNumber() + "_" + entity.getEstablishmentApprovalUnit() + "_" + entity.getConstructionProjectName() + "_" +
                entity.getProposedLocation() + "_" +
                entity.getConstructionScale() + "_" +
                entity.getEstablishmentRemarks());

        // Persisted separately from the main record, so it depends on the entity already having
        // its id.
        grm.saveOrUpdate(globalRetrieval);
    }

    /**
     * 批量删除
     * @param ids id
     * @return
     */
    @Override
    public boolean deleteByIds(List<String> ids) {
        // 删除全局检索信息
        for (String ele:ids) {
            // The first argument matches the archives type 1 written by handleRetrieval; search
            // entries go before the records themselves are removed.
            grm.remove(1,ele);
        }
        // A null ids list fails in the loop above with a NullPointerException before this runs.
        return this.removeByIds(ids);
    }

    /**
     * 根据ID查询
     * @param id id
     * @return
     */
    @Override
    public PlanningEngineering getById(String id) {
        PlanningEngineering result = baseMapper.getById(id);
        // Attachments are looked up only when the record exists; a missing id returns null.
        if (null != result) { result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id)); }
        return result;
    }

    /**
     * 分页查询全部信息
     * @param queryFilter 查询条件实体
     * @return
     */
    @Override
    public PageList<PlanningEngineering> queryAllByPage(QueryFilter<PlanningEngineering> queryFilter) {

        // 关联项目信息
        BizUtils.handleFilter(queryFilter, "bpe", "pm");

        // The filter is adjusted with the "bpe"/"pm" aliases before it is converted, the same way
        // the export does it, so both see identical conditions.
        IPage<PlanningEngineering> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));

        // 附件信息
        List<PlanningEngineering> records = result.getRecords();
        for (PlanningEngineering ele : records) {

            // One attachment lookup is made per record on the page.
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }

        return new PageList<>(result);
    }


    /**
     * 导入Excel数据
     * @param file 入参
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file,String projectId) {
        // Spring's Assert throws IllegalArgumentException here, before the file is opened.
        Assert.notNull(projectId,"项目ID不能为空");

        // 获取工程类型数据字典
        List<DictModel> engineeringType=sdm.queryDictListItemsByCode("gcgh-lx");

        // 获取文件流
        try (InputStream inputStream = file.getInputStream()) {
            // Rows are mapped onto the entity with default import parameters.
            List<PlanningEngineering> data = ExcelImportUtil.importExcel(inputStream, PlanningEngineering.class, new ImportParams());
            for (PlanningEngineering ele:data) {
                ele.setProjectId(projectId);
                // The sheet holds display values, which are replaced by dictionary codes before
                // saving; export maps them back.
                ele.setType(BizUtils.getDicCodeByValue(engineeringType,ele.getType()));
                // Unlike saveOrUpdate, imported rows get no attachments and no project stage or
                // field sync.
                save(ele);
                handleRetrieval(new GlobalRetrieval(),ele);
            }
        } catch (Exception e){
            // Any failure, including a save error, is rethrown unchecked, so the rollbackFor
            // setting undoes every row already saved in this call.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }

    }

    /**
     * 导出
     * @param queryFilter 入参
     * @param response 入参
     */
    @Override
    public void exportDatatoExcel(QueryFilter<PlanningEngineering> queryFilter, HttpServletResponse response) throws IOException {
        // This text becomes the sheet title through getExportParams; ".xlsx" is added only
        // afterwards for the download name.
        String fileName = "规划许可.工程规划-导出结果";

        // 工程类型
        List<DictModel> engineeringType= sdm.queryDictListItemsByCode("gcgh-lx");

        // 关联项目信息
        BizUtils.handleFilter(queryFilter, "bpe", "pm");

        // The filter's own page is replaced by a fixed PageBean, and all returned records are
        // exported.
        List<PlanningEngineering> data= baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result raises an error instead of sending an empty workbook.
        if (null == data || data.size() == 0){
            throw new RuntimeException("没有要导出的的数据！");
        }
        // 数据字典处理
        for (PlanningEngineering ele:data) {
            // Codes are turned back into display values, mirroring the import.
            ele.setType(BizUtils.getDicValueByCode(engineeringType,ele.getType()));
        }

        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName=fileName +".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, PlanningEngineering.class, data);

        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    /**
     * 根据projectId 批量更新 项目ID
     * @param oldProjectIds 原有项目ID
     * @param newProjectId 最新项目ID
     */
    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        // oldProjectIds is comma-separated, for example "a,b" matches PROJECT_ID_ in ("a","b");
        // the new value is set only when it is not blank.
        UpdateWrapper<PlanningEngineering> wrapper = new UpdateWrapper<PlanningEngineering>()
                .set(StringUtils.isNotBlank(newProjectId),"PROJECT_ID_", newProjectId)
                .in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        this.update(wrapper);
    }

}
