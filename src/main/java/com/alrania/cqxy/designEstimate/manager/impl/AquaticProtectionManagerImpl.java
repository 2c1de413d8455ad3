/*
 * Stores and serves AquaticProtection records along with their attachment lists, on top of the
 * generic manager base. A save writes the main row first, then replaces the accessories linked to
 * its id, stamping each one with the project, the ProjectStatusEnum.six code, the group name and
 * the current user from BaseContext. Reads by id or by page attach the stored accessories to each
 * record. The Excel import, the Excel export and the project-id move touch only the main rows. The
 * paged query and the export share filter handling with the aliases "bap" and "pm".
 */
package com.alrania.cqxy.designEstimate.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.designEstimate.dao.AquaticProtectionDao;
import com.alrania.cqxy.designEstimate.manager.AquaticProtectionManager;
import com.alrania.cqxy.designEstimate.model.AquaticProtection;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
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
 * 水保业务类
 */
@Service
public class AquaticProtectionManagerImpl extends BaseManagerImpl<AquaticProtectionDao, AquaticProtection> implements AquaticProtectionManager {
    @Autowired
    private AccessoryManager accessoryManager;
    @Autowired
    private BaseContext baseContext;

    @Override
    public boolean saveOrUpdate(AquaticProtection entity) {
        // The main row is saved first, and entity.getId() is read only after that, so a new
        // record's accessories get whatever id the save left on the entity.
        boolean savedMain = super.saveOrUpdate(entity);
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list is treated as empty, so the removal below still runs and clears
        // the accessories stored for this id.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.six.getCode());
            ele.setGroup("AquaticProtection");
            ele.setNode(ProjectStatusEnum.six.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Accessories are replaced, not merged: everything with this source id is removed before
        // the current list is written back, so an attachment left out of the list is dropped.
        accessoryManager.removeBySourceId(entity.getId());
        // An empty list counts as success without calling saveAccess; the method returns true only
        // when both the main save and the accessory save report true.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        return savedMain && saveAcc;
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        return removeByIds(ids);
    }

    @Override
    public AquaticProtection getById(String id) {
        AquaticProtection result = baseMapper.getById(id);
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    @Override
    public PageList<AquaticProtection> queryAllByPage(QueryFilter<AquaticProtection> queryFilter) {
        BizUtils.handleFilter(queryFilter, "bap", "pm");
        IPage<AquaticProtection> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
            convert2Wrapper(queryFilter, currentModelClass()));
        List<AquaticProtection> records = result.getRecords();
        // One accessory lookup runs per record, so a page of 20 rows makes 20 extra calls.
        for (AquaticProtection ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // This check sits outside the try block, so a null project id fails with the assertion's
        // own exception and is not wrapped as an import error.
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            List<AquaticProtection> data = ExcelImportUtil.importExcel(inputStream, AquaticProtection.class, new ImportParams());
            for (AquaticProtection ele : data) {
                ele.setProjectId(projectId);
                // Each row goes through save rather than the overridden saveOrUpdate, so imported
                // rows get the given project id but no accessory handling.
                save(ele);
            }
        } catch (Exception e) {
            // Any failure, from reading the stream to saving a row, is rethrown as a
            // RuntimeException, so the transaction rolls back rows already saved in this call.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<AquaticProtection> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "设计概算-水保-导出结果";
        BizUtils.handleFilter(queryFilter, "bap", "pm");
        // The export ignores the filter's own page bean and passes a PageBean built from 0, -1 and
        // false instead; the filter conditions still apply.
        List<AquaticProtection> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)),
            convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        // The export parameters take the bare name, and ".xlsx" is added only for the download
        // name, giving "设计概算-水保-导出结果.xlsx".
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, AquaticProtection.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        // The ids are split on commas, so "a,b" moves the rows of a and b; a blank newProjectId
        // drops the set clause, and a null oldProjectIds throws on split.
        UpdateWrapper<AquaticProtection> wrapper = new UpdateWrapper<AquaticProtection>().set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId)
            .in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
