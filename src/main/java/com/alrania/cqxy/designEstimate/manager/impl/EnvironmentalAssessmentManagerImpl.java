/*
 * Stores and serves EnvironmentalAssessment records with their attachment lists, on top of the
 * generic manager base. A save writes the main row, then replaces the accessories tied to its id,
 * stamping each with the project, the ProjectStatusEnum.six code, the group
 * "EnvironmentalAssessment" and the current user taken from BaseContext. Reads by id or by page
 * attach stored accessories to each record. The import, the export and the project-id move work on
 * main rows only. The paged query and the export share filter handling with the aliases "bea" and
 * "pm".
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
import com.alrania.cqxy.designEstimate.dao.EnvironmentalAssessmentDao;
import com.alrania.cqxy.designEstimate.manager.EnvironmentalAssessmentManager;
import com.alrania.cqxy.designEstimate.model.EnvironmentalAssessment;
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
 * 环评业务类
 */
@Service
public class EnvironmentalAssessmentManagerImpl extends BaseManagerImpl<EnvironmentalAssessmentDao, EnvironmentalAssessment> implements EnvironmentalAssessmentManager {
    @Autowired
    private AccessoryManager accessoryManager;
    @Autowired
    private BaseContext baseContext;

    @Override
    public boolean saveOrUpdate(EnvironmentalAssessment entity) {
        // The main row is saved first, so the id read below for each accessory is the one present
        // after the save, including for a newly inserted record.
        boolean savedMain = super.saveOrUpdate(entity);
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null attachment list becomes empty, and the removal below still runs, so it clears the
        // accessories stored for this id.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.six.getCode());
            ele.setGroup("EnvironmentalAssessment");
            ele.setNode(ProjectStatusEnum.six.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Accessories are replaced wholesale: those with this source id are removed before the
        // current list is saved again, so an omitted attachment is gone.
        accessoryManager.removeBySourceId(entity.getId());
        // An empty list counts as success without calling saveAccess; the method returns true only
        // if both the main save and the accessory save succeed.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        return savedMain && saveAcc;
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        return removeByIds(ids);
    }

    @Override
    public EnvironmentalAssessment getById(String id) {
        // An unknown id returns null without an accessory lookup.
        EnvironmentalAssessment result = baseMapper.getById(id);
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    @Override
    public PageList<EnvironmentalAssessment> queryAllByPage(QueryFilter<EnvironmentalAssessment> queryFilter) {
        BizUtils.handleFilter(queryFilter, "bea", "pm");
        IPage<EnvironmentalAssessment> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
            convert2Wrapper(queryFilter, currentModelClass()));
        List<EnvironmentalAssessment> records = result.getRecords();
        // One accessory lookup runs per record, so page size sets the number of extra calls.
        for (EnvironmentalAssessment ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // This check sits outside the try block, so a null project id is reported by the assertion
        // itself rather than as an import error.
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            List<EnvironmentalAssessment> data = ExcelImportUtil.importExcel(inputStream, EnvironmentalAssessment.class, new ImportParams());
            for (EnvironmentalAssessment ele : data) {
                ele.setProjectId(projectId);
                // Each row uses save, not the overridden saveOrUpdate, so imported rows get the
                // given project id but no accessories.
                save(ele);
            }
        } catch (Exception e) {
            // Any failure while reading or saving becomes a RuntimeException, so the transaction
            // rolls back rows saved earlier in this call.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<EnvironmentalAssessment> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "设计概算-环评-导出结果";
        BizUtils.handleFilter(queryFilter, "bea", "pm");
        // The filter conditions apply, but the page bean is one built from 0, -1 and false rather
        // than the filter's own; an empty result throws before a workbook is built.
        List<EnvironmentalAssessment> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)),
            convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        // The export parameters use the bare name; only the download name gets ".xlsx", as in
        // "设计概算-环评-导出结果.xlsx".
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, EnvironmentalAssessment.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        // "a,b" moves the rows of both projects; a blank newProjectId leaves out the set clause,
        // and a null oldProjectIds throws on split.
        UpdateWrapper<EnvironmentalAssessment> wrapper = new UpdateWrapper<EnvironmentalAssessment>().set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId)
            .in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
