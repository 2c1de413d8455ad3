package com.alrania.cqxy.completionAcceptance.manager.impl;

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
import com.alrania.cqxy.completionAcceptance.dao.RecordAcceptanceDao;
import com.alrania.cqxy.completionAcceptance.manager.RecordAcceptanceManager;
import com.alrania.cqxy.completionAcceptance.model.RecordAcceptance;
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
 * 竣工验收-联合验收及备案 服务实现类
 */
@Service
public class RecordAcceptanceManagerImpl extends BaseManagerImpl<RecordAcceptanceDao, RecordAcceptance> implements RecordAcceptanceManager {


    @Autowired
    private AccessoryManager accessoryManager;

    @Autowired
    private ProjectManagementManager pm;

    @Autowired
    private GlobalRetrievalManager grm;

    @Autowired
    private BaseContext baseContext;


    /**
     * Saves the record, replaces all of its attachments, sets the owning project to status twelve
     * and rewrites its global search entry, in that order. The new/existing check must come before
     * the main save, because after it entity.getId() is read as the record's id.
     */
    @Override
    public boolean saveOrUpdate(RecordAcceptance entity) {

        //判断是新增还是修改
        boolean save = StringUtils.isEmpty(entity.getId());

        //保存联合验收及备案相关信息
        boolean savedMain = super.saveOrUpdate(entity);

        //查询附件信息集合
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list counts as empty, so saving without accessoryInfo still removes
        // every attachment stored under this record.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        accessoryList.forEach(ele -> {
            //修改对应字段
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            // Directory and node both take status code twelve, the same code the special
            // acceptance manager uses; only the group string tells the two apart.
            ele.setDirectory(ProjectStatusEnum.twelve.getCode());
            ele.setGroup("RecordAcceptance");
            ele.setNode(ProjectStatusEnum.twelve.getCode());
            // Creator fields are rewritten on every save, because all attachments are deleted and
            // inserted again, so existing ones end up under the current user and time.
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        });

        //先删除再保存
        accessoryManager.removeBySourceId(entity.getId());
        // Old attachments were removed just above; an empty list skips the insert and counts as
        // success.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);

        //更新所属项目状态
        pm.updateStatusById(entity.getProjectId(),Integer.valueOf(ProjectStatusEnum.twelve.getCode()));

        //处理全局检索信息
        GlobalRetrieval globalRetrieval = grm.getByBizId(entity.getId());
        // An existing search entry is reused only for an update that finds one; a new record, or
        // an update without one, gets a fresh entry.
        handleRetrieval(!save && !BeanUtils.isEmpty(globalRetrieval) ? globalRetrieval :new GlobalRetrieval(),entity);

        // True only when the main record and the attachments were saved; the project status and
        // search entry results do not count.
        return savedMain && saveAcc;
    }

    /**
     * 处理全局检索
     * @param globalRetrieval
     */
    private void handleRetrieval(GlobalRetrieval globalRetrieval,RecordAcceptance entity) {

        // A missing project is tolerated: project name and person in charge are then left unset,
        // or keep their old values on a reused entry.
        ProjectManagement projectManagement = pm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        if (null != projectManagement) {
            globalRetrieval.setProjectName(projectManagement.getProjectName());
            globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        }
        // Archives type 1 is the value deleteByIds passes to grm.remove, so the two must change
        // together.
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.twentyFour.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.twentyFour.getName());
        globalRetrieval.setBizTableName(FunctionEnum.twentyFour.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.twentyFour.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.twentyFour.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.twentyFour.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.twentyFour.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.twentyFour.getFunctionPath());
        globalRetrieval.setDocumentNumber(entity.getDocumentNumber());
        globalRetrieval.setName(entity.getName());
        // Null fields become the text "null", e.g. number "A1" with only name "X" set gives
        // "A1_X_null_null_null_null_null_null_null".
        globalRetrieval.setSearchTitle(entity.getDocumentNumber()+"_"+entity.getName()+"_"+entity.getCompletionProjectName()+"_"+
                entity.getCompletionAcceptanceOpinions()+"_"+entity.getCompletionAcceptanceRegistrant()+"_"+
                entity.getApprovalUnitFilingAuthority()+"_"+entity.getApprovalFilingAuthority()+"_"+
                entity.getApprovalOpinion()+"_"+entity.getRemarks());
        grm.saveOrUpdate(globalRetrieval);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {

        //删除全局检索
        ids.forEach(ele -> {
            // Search entries of archives type 1 are removed per id before the records themselves.
            grm.remove(1,ele);
        });

        return removeByIds(ids);
    }

    @Override
    public RecordAcceptance getById(String id) {

        // Null is returned when no row is found; attachments are loaded only for a found row.
        RecordAcceptance result = baseMapper.getById(id);

        //查询附件信息
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }

        return result;
    }

    @Override
    public PageList<RecordAcceptance> queryAllByPage(QueryFilter<RecordAcceptance> queryFilter) {

        // These filters are added to the caller's queryFilter and use the aliases bra and pm,
        // which must match the mapper's query: only undeleted rows whose project is undeleted and
        // has VALID_FLAG_ 1.
        queryFilter.addFilter("bra.IS_DELE_","0", QueryOP.EQUAL);
        queryFilter.addFilter("pm.IS_DELE_","0", QueryOP.EQUAL);
        queryFilter.addFilter("pm.VALID_FLAG_",1,QueryOP.EQUAL);

        IPage<RecordAcceptance> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
                convert2Wrapper(queryFilter,currentModelClass()));

        List<RecordAcceptance> records = result.getRecords();

        // One attachment query per record, so the cost grows with the page size.
        records.forEach(ele -> {
            //查询附件信息
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        });

        return new PageList<>(result);

    }

    /**
     * One transaction: a failure on any row undoes every row and search entry saved before it.
     * Only a null projectId is rejected; an empty string passes. Imported rows get no attachments
     * and the project status is left as it is.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile multipartFile, String projectId) {

        Assert.notNull(projectId,"项目ID不能为空");

        try (InputStream inputStream = multipartFile.getInputStream()) {
            List<RecordAcceptance> data = ExcelImportUtil.importExcel(inputStream, RecordAcceptance.class, new ImportParams());
            data.forEach(ele -> {
                ele.setProjectId(projectId);
                // handleRetrieval reads ele.getId(), so the save must come first.
                save(ele);

                //处理全局检索
                handleRetrieval(new GlobalRetrieval(),ele);
            });
        } catch (Exception e) {
            // Every failure, including those from save, leaves as a RuntimeException with the
            // original as its cause.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<RecordAcceptance> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "竣工验收-联合验收及备案-导出结果";

        // Export filters come from BizUtils.handleFilter, not from the fixed filters in
        // queryAllByPage.
        BizUtils.handleFilter(queryFilter,"bra",true);

        // Page size -1 asks for all matching rows in one result instead of one page.
        List<RecordAcceptance> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)),
                convert2Wrapper(queryFilter,currentModelClass())).getRecords();

        // An empty result throws before anything is written to the response.
        if(null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }

        ExportParams exportParams = BizUtils.getExportParams(fileName);
        // The extension is added only after the export params were built from the bare name.
        fileName = fileName+".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, RecordAcceptance.class, data);
        ExcelUtil.downloadExcel(workbook,fileName,response);

    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        // oldProjectIds is split on commas without trimming: "a, b" matches "a" and " b", and an
        // empty string matches only an empty PROJECT_ID_. The SET is added only when newProjectId
        // is not blank.
        UpdateWrapper<RecordAcceptance> wrapper = new UpdateWrapper<RecordAcceptance>()
                .set(StringUtils.isNotBlank(newProjectId),"PROJECT_ID_", newProjectId)
                .in("PROJECT_ID_",Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
