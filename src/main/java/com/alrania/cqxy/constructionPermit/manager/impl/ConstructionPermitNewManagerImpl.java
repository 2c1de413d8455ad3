/*
 * Manages construction permit records and keeps their attachments and the owning project's status
 * in step with each save, like ConstructionPermitManagerImpl but without any global retrieval
 * entry. saveOrUpdate writes the row first. It then replaces the attachments linked by the row's
 * id under group ConstructionPermitNew and sets the project to the ten status. Import, export,
 * paging and project-id reassignment follow the same steps as that class.
 */
package com.alrania.cqxy.constructionPermit.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.constructionPermit.dao.ConstructionPermitNewDao;
import com.alrania.cqxy.constructionPermit.manager.ConstructionPermitNewManager;
import com.alrania.cqxy.constructionPermit.model.ConstructionPermitNew;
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
 * 施工许可证表 Service接口实现
 *
 *
 */
@Service
public class ConstructionPermitNewManagerImpl extends BaseManagerImpl<ConstructionPermitNewDao, ConstructionPermitNew> implements ConstructionPermitNewManager {

    @Autowired
    private AccessoryManager accessoryManager;
    @Autowired
    private BaseContext baseContext;
    @Autowired
    private ProjectManagementManager pmm;
    @Override
    public boolean saveOrUpdate(ConstructionPermitNew entity) {
        Boolean save = StringUtils.isEmpty(entity.getId()) ? true : false;
        // Runs before the attachment loop, so a new row already carries its generated id when
        // attachments are linked to it.
        boolean savedMain = super.saveOrUpdate(entity);
        // 本表附件
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // Null means no attachments: the old set is still deleted below and nothing is inserted.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.ten.getCode());
            // The group label separates these attachments from the five-party records, which use
            // ConstructionPermit with the same directory and node codes.
            ele.setGroup("ConstructionPermitNew");
            ele.setNode(ProjectStatusEnum.ten.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Deleting by source id before inserting makes the submitted list the complete attachment
        // set, so the caller must resend any attachments it wants to keep.
        accessoryManager.removeBySourceId(entity.getId());
        boolean saveAcc = accessoryList.size() == 0 ? true : accessoryManager.saveAccess(accessoryList);
        // Sets the project status on every save, even when attachment insertion failed; only
        // savedMain and saveAcc decide the result.
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.ten.getCode()));
        return savedMain && saveAcc;
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Only removes rows; attachments and project status are left as they are.
        return removeByIds(ids);
    }

    @Override
    public ConstructionPermitNew getById(String id) {
        // Custom mapper query; attachments are added only to a found row, and a missing id yields
        // null.
        ConstructionPermitNew result = this.baseMapper.getById(id);
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    @Override
    public PageList<ConstructionPermitNew> queryAllByPage(QueryFilter<ConstructionPermitNew> queryFilter) {
        // Same alias handling as in ConstructionPermitManagerImpl, then one attachment lookup per
        // record on the page.
        BizUtils.handleFilter(queryFilter,"bpe","pm");
        IPage<ConstructionPermitNew> result = this.baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<ConstructionPermitNew> records = result.getRecords();
        for(ConstructionPermitNew ele:records){
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // A null projectId fails here with IllegalArgumentException, before the file is opened.
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            List<ConstructionPermitNew> data = ExcelImportUtil.importExcel(inputStream, ConstructionPermitNew.class, new ImportParams());
            // 添加项目ID（projectId）
            for(ConstructionPermitNew ele:data){
                ele.setProjectId(projectId);
                // Rows are saved one at a time with no attachments or status change. A failure on
                // any row is wrapped below and rolls back the whole import.
                save(ele);
            }
        } catch (Exception e) {
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<ConstructionPermitNew> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "施工许可-导出结果";
        BizUtils.handleFilter(queryFilter,"bpe","pm");
        // 得到查询的数据
        List<ConstructionPermitNew> data = this.baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // Export is refused when the filter matches nothing, so no empty workbook is sent.
        if(null == data || data.size() == 0){
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName = fileName + ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ConstructionPermitNew.class, data);
        // 最后生成
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<ConstructionPermitNew> wrapper = new UpdateWrapper<>();
        // For example, oldProjectIds "a,b" with newProjectId "c" moves rows of projects a and b to
        // c. A blank newProjectId adds no SET clause.
        wrapper.set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }
}
