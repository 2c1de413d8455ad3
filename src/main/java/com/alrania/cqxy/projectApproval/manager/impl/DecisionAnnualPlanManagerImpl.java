/*
 * Keeps annual-plan records for a project together with their attachments. saveOrUpdate saves the
 * main row first, then replaces the record's accessories, then sets the project to the
 * ProjectStatusEnum.one status. Listing and export go through the same mapper query after
 * BizUtils.handleFilter has prepared the filter with the bdap and pm aliases. Reads attach
 * accessories per record, importExcelData inserts parsed rows for one project, and queryInvestment
 * passes statistics criteria straight to the mapper.
 */
package com.alrania.cqxy.projectApproval.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectApproval.dao.DecisionAnnualPlanDao;
import com.alrania.cqxy.projectApproval.manager.DecisionAnnualPlanManager;
import com.alrania.cqxy.projectApproval.model.DecisionAnnualPlan;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.statistics.vo.StatisticsVo;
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
import java.util.Map;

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
 *  年度计划 服务实现类
 * </p>
 *
 */
@Service
public class DecisionAnnualPlanManagerImpl extends BaseManagerImpl<DecisionAnnualPlanDao, DecisionAnnualPlan> implements DecisionAnnualPlanManager {

    /**
     * Stores attachments keyed by source id; saveOrUpdate replaces them and reads load them.
     */
    @Autowired
    private AccessoryManager accessoryManager;

    /**
     * Supplies the current user id and name stamped on each saved accessory.
     */
    @Autowired
    private BaseContext baseContext;

    /**
     * Used to move the project's business status to the one code after each save.
     */
    @Autowired
    private ProjectManagementManager pmm;

    @Override
    public boolean saveOrUpdate(DecisionAnnualPlan entity) {
        boolean savedMain = super.saveOrUpdate(entity);

        // 保存附件信息
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null list counts as empty, so the old accessories are still removed and the record
        // ends with none.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        // Every accessory is relinked to this plan and project, filed under the one status code as
        // directory and node, grouped as "DecisionAnnualPlan", and stamped with the current user
        // and time.
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.one.getCode());
            ele.setGroup("DecisionAnnualPlan");
            ele.setNode(ProjectStatusEnum.one.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Removing before inserting makes the stored accessories a replacement of the old set, not
        // an addition to it.
        accessoryManager.removeBySourceId(entity.getId());
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        // 更新项目状态。
        pmm.updateStatusById(entity.getProjectId(), Integer.valueOf(ProjectStatusEnum.one.getCode()));
        // True when the main save succeeded and the accessories were either absent or saved; the
        // status update does not affect the result.
        return savedMain && saveAcc;
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Removes only the plan rows; accessories and the project status are left as they are.
        return removeByIds(ids);
    }

    @Override
    public DecisionAnnualPlan getById(String id) {
        // Returns null for a missing id without querying accessories.
        DecisionAnnualPlan result = baseMapper.getById(id);
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    @Override
    public PageList<DecisionAnnualPlan> queryAllByPage(QueryFilter<DecisionAnnualPlan> queryFilter) {
        // Prepares the filter for the bdap and pm aliases, which must match the mapper's SQL,
        // before it is turned into a query wrapper.
        BizUtils.handleFilter(queryFilter, "bdap", "pm");
        IPage<DecisionAnnualPlan> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<DecisionAnnualPlan> records = result.getRecords();
        // One accessory lookup per listed record.
        for (DecisionAnnualPlan ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String projectId) {
        // Checked before the try block, so a null projectId fails with Spring's
        // IllegalArgumentException, not the wrapped import error.
        Assert.notNull(projectId, "项目ID不能为空");
        try (InputStream inputStream = file.getInputStream()) {
            // Rows are parsed with default ImportParams into DecisionAnnualPlan through its @Excel
            // mappings; each is then inserted with save, so no accessories or status change are
            // written.
            List<DecisionAnnualPlan> data = ExcelImportUtil.importExcel(inputStream, DecisionAnnualPlan.class, new ImportParams());
            for (DecisionAnnualPlan ele : data) {
                ele.setProjectId(projectId);
                this.save(ele);
            }
        } catch (Exception e) {
            // Wrapping keeps the cause and, as a RuntimeException, rolls back the rows inserted so
            // far.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    /**
     * 按查询条件导出excel数据
     *
     * @param queryFilter
     * @param response
     */
    @Override
    public void exportDatatoExcel(QueryFilter<DecisionAnnualPlan> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "年度计划-导出结果";

        BizUtils.handleFilter(queryFilter, "bdap", "pm");
        // Uses a fresh PageBean(0, -1, false) instead of the filter's page, so the export is not
        // limited to the page on screen.
        List<DecisionAnnualPlan> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }

        ExportParams exportParams = BizUtils.getExportParams(fileName);

        // The name without the extension has already gone into getExportParams; only the download
        // name gets ".xlsx".
        fileName = fileName + ".xlsx";

        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, DecisionAnnualPlan.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<DecisionAnnualPlan> wrapper = new UpdateWrapper<>();
        // Moves every plan whose PROJECT_ID_ is in the comma-split oldProjectIds, for example
        // "p1,p2", to newProjectId; the SET is added only for a non-blank newProjectId.
        wrapper.set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }

    @Override
    public List<Map<String, String>> queryInvestment(StatisticsVo vo) {
        // Returns the mapper's rows as is, with no filter preparation.
        return baseMapper.queryInvestment(vo);
    }
}
