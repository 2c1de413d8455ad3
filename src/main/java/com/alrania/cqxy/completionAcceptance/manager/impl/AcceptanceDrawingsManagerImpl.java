/*
 * Stores and serves completion drawing records with their attachments and the owning project's
 * status. saveOrUpdate writes the record first and then, keyed on the id it now carries, replaces
 * the attachments and sets the project to the status coded by ProjectStatusEnum.twelve. Reads
 * attach stored attachments per record; paged queries add deletion and validity filters on the
 * record and project aliases. Excel import saves each row in one transaction, and export writes
 * the filtered rows to an .xlsx download.
 */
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
import com.alrania.cqxy.completionAcceptance.dao.AcceptanceDrawingsDao;
import com.alrania.cqxy.completionAcceptance.manager.AcceptanceDrawingsManager;
import com.alrania.cqxy.completionAcceptance.model.AcceptanceDrawings;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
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
 * 竣工验收-竣工图 服务实现类
 */
@Service
public class AcceptanceDrawingsManagerImpl extends BaseManagerImpl<AcceptanceDrawingsDao, AcceptanceDrawings> implements AcceptanceDrawingsManager {


    /**
     * Holds the attachments, keyed by record id, that saves replace and reads attach.
     */
    @Autowired
    private AccessoryManager accessoryManager;

    @Autowired
    private ProjectManagementManager pm;

    /**
     * Supplies the current user id and name stamped onto each attachment.
     */
    @Autowired
    private BaseContext baseContext;


    @Override
    public boolean saveOrUpdate(AcceptanceDrawings entity) {

        //保存竣工图相关信息
        boolean savedMain = super.saveOrUpdate(entity);

        //查询附件信息集合
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list is handled as empty, which makes saveAcc true below.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        accessoryList.forEach(ele -> {
            //修改对应字段
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            // Directory and node both take the same code the project status is set to below.
            ele.setDirectory(ProjectStatusEnum.twelve.getCode());
            ele.setGroup("AcceptanceDrawings");
            ele.setNode(ProjectStatusEnum.twelve.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        });

        //先删除再保存
        accessoryManager.removeBySourceId(entity.getId());
        // Short-circuit: with no attachments saveAccess is not called; otherwise its result
        // decides saveAcc.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);

        //更新所属项目状态
        pm.updateStatusById(entity.getProjectId(),Integer.valueOf(ProjectStatusEnum.twelve.getCode()));

        return savedMain && saveAcc;
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Removes only the rows; no search entry is touched here.
        return removeByIds(ids);
    }

    @Override
    public AcceptanceDrawings getById(String id) {

        // Attachments are fetched only when the row exists; a missing id yields null.
        AcceptanceDrawings result = baseMapper.getById(id);

        //查询附件信息
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }

        return result;
    }

    @Override
    public PageList<AcceptanceDrawings> queryAllByPage(QueryFilter<AcceptanceDrawings> queryFilter) {

        // Restricts results to rows whose IS_DELE_ is "0" on both aliases and whose project
        // VALID_FLAG_ is 1.
        queryFilter.addFilter("bupa.IS_DELE_","0", QueryOP.EQUAL);
        queryFilter.addFilter("pm.IS_DELE_","0", QueryOP.EQUAL);
        queryFilter.addFilter("pm.VALID_FLAG_",1,QueryOP.EQUAL);

        IPage<AcceptanceDrawings> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
                convert2Wrapper(queryFilter,currentModelClass()));

        List<AcceptanceDrawings> records = result.getRecords();

        // One attachment lookup per record on the page.
        records.forEach(ele -> {
            //查询附件信息
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        });

        return new PageList<>(result);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile multipartFile, String projectId) {

        // Checked before the try, so a null project id throws IllegalArgumentException unwrapped.
        Assert.notNull(projectId,"项目ID不能为空");

        try (InputStream inputStream = multipartFile.getInputStream()) {
            List<AcceptanceDrawings> data = ExcelImportUtil.importExcel(inputStream, AcceptanceDrawings.class, new ImportParams());
            // Every imported row is stamped with the given project id before it is saved.
            data.forEach(ele -> {
                ele.setProjectId(projectId);
                save(ele);
            });
        } catch (Exception e) {
            // The wrapper keeps the cause, and the RuntimeException rolls back all rows already
            // saved from this file.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<AcceptanceDrawings> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "竣工验收-竣工图-导出结果";

        // Filtering here goes through BizUtils.handleFilter with the record alias and true, not
        // the explicit filters queryAllByPage adds.
        BizUtils.handleFilter(queryFilter,"bupa",true);

        // A separate PageBean(0, -1, false) replaces the filter's page settings for the export
        // query.
        List<AcceptanceDrawings> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)),
                convert2Wrapper(queryFilter,currentModelClass())).getRecords();

        // With no matching rows an exception is thrown and no workbook is written.
        if(null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }

        // The base name goes to the export params; ".xlsx" is appended only for the download name.
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName = fileName+".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, AcceptanceDrawings.class, data);
        ExcelUtil.downloadExcel(workbook,fileName,response);

    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        // Splits the old ids on commas untrimmed, so "p1,p2" matches ('p1','p2'); a null list
        // throws, and SET is added only for a non-blank newProjectId.
        UpdateWrapper<AcceptanceDrawings> wrapper = new UpdateWrapper<AcceptanceDrawings>()
                .set(StringUtils.isNotBlank(newProjectId),"PROJECT_ID_", newProjectId)
                .in("PROJECT_ID_",Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
