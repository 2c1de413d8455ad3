/*
 * Manages project rows, which form a tree through PARENT_ID_, with "root" marking top-level
 * projects and HAS_CHILDREN_ kept as "1"/"0". Each method that moves or removes projects
 * (updateParentIdByIds, removeByIds) first collects the affected parents, then recounts their live
 * children through updateHasChildrenByParentId. New projects, whether imported, merged or saved,
 * go through savePm, which fills in a default stage. updateStatusById lets a project's stage only
 * move forward. queryAllByPage narrows listings to the user's own projects unless the user is of
 * type 0 or 1 or holds the sysRole or bld role, then defers to noFilterPage.
 */
package com.alrania.cqxy.projectManagement.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.feign.UCFeignService;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.projectManagement.dao.ProjectManagementDao;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.projectManagement.vo.MergeItemsVo;
import com.alrania.cqxy.projectManagement.vo.ProjectLandCostVo;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.uc.api.impl.util.ContextUtil;
import com.alrania.uc.api.model.IUser;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 项目设置-项目管理 服务实现类
 * </p>
 *
 */
@Service
public class ProjectManagementManagerImpl extends BaseManagerImpl<ProjectManagementDao, ProjectManagement> implements ProjectManagementManager {

    @Resource
    private UCFeignService ucFeignService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file) {
        try (InputStream inputStream = file.getInputStream()) {
            List<ProjectManagement> data = ExcelImportUtil.importExcel(inputStream, ProjectManagement.class, new ImportParams());
            for (ProjectManagement ele : data) {
                // The id is cleared so each row is inserted as a new project, even if the sheet
                // carries ids.
                ele.setId(null);
                if (StringUtils.isBlank(ele.getParentId())) {
                    ele.setParentId("root");
                }
                ele.setIsDele("0");
                ele.setValidFlag(1);
                // A serial number is requested from the mapper for each row, one call per imported
                // project.
                ele.setSn(createSnNum());
                savePm(ele);
            }
        } catch (Exception e) {
            // The wrap keeps the cause. Because it is a RuntimeException, the transaction rolls
            // back every row saved so far.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void exportDatatoExcel(QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "项目管理-导出结果";
        // Export always excludes rows whose IS_DELE_ is not "0", on top of the caller's filters.
        queryFilter.addFilter("IS_DELE_", "0", QueryOP.EQUAL);
        // A PageBean of size -1 is passed in place of the caller's paging, and only the records
        // are exported.
        List<ProjectManagement> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ProjectManagement.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public Integer createSnNum() {
        return baseMapper.createSnNum();
    }

    @Override
    public PageList<ProjectManagement> queryAllByPage(QueryFilter<ProjectManagement> queryFilter) {
        // Without a current user, no scoping is applied and all live projects are listed.
        IUser user = ContextUtil.getCurrentUser();
        if (user != null) {
            Integer userType = user.getUserType();
            // 以用户中心返回的用户类型为准
            CommonResult<JsonNode> userNode = ucFeignService.getUserById(user.getUserId());
            // The user type from the context is replaced only when the user-center call reports
            // success and returns a non-null userType. Otherwise the local value stands.
            if (userNode.getState() && null != userNode.getValue() && userNode.getValue().hasNonNull("userType")) {
                userType = userNode.getValue().get("userType").asInt();
            }
            // Types 0 and 1, and a null type, skip the role check entirely.
            if (userType != null && userType != 0 && userType != 1) {//内置账号不进行过滤
                Set<String> set = new HashSet<>();
                List<ObjectNode> list = ucFeignService.getRoleListByAccount(user.getAccount());
                if (BeanUtils.isNotEmpty(list)) {
                    for (ObjectNode n : list) {
                        set.add(n.get("code").asText());
                    }
                }
                // Holding either role code lifts the restriction. For example, roles {bld} see
                // everything, while roles {editor} are limited to the ids from
                // queryProjectIdsByUserId.
                if (!(set.contains("sysRole") || set.contains("bld"))) {//非管理员只查询参与的项目
                    List<String> projectIds = baseMapper.queryProjectIdsByUserId(user.getUserId());
                    // When the user is linked to no project, an empty string is passed to the IN
                    // filter in place of the empty list.
                    queryFilter.addFilter("ID_", projectIds.isEmpty() ? "" : projectIds, QueryOP.IN);
                }
            }
        }
        return noFilterPage(queryFilter);
    }

    @Override
    public List<Map<String, Object>> queryProjectMoneyGroupByType(QueryFilter<ProjectManagement> queryFilter) {
        queryFilter.addFilter("IS_DELE_", "0", QueryOP.EQUAL);
        return baseMapper.queryProjectMoneyGroupByType(convert2Wrapper(queryFilter, currentModelClass()));
    }

    @Override
    public PageList<ProjectManagement> noFilterPage(QueryFilter<ProjectManagement> queryFilter) {
        // The IS_DELE_ "0" condition is added to the caller's filter object itself, so the filter
        // passed in is changed.
        queryFilter.addFilter("IS_DELE_", "0", QueryOP.EQUAL);
        IPage<ProjectManagement> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public List<ProjectManagement> queryList(QueryFilter<ProjectManagement> queryFilter) {
        // Unlike the paged queries, no IS_DELE_ condition is added here.
        return baseMapper.selectList(convert2Wrapper(queryFilter, currentModelClass()));
    }

    @Override
    public int setCurrentProject(String projectId) {
        // Every project's current flag is reset before the chosen one is set, so at most this one
        // stays flagged. The return value is the number of rows set, which is 0 for an unknown id.
        baseMapper.resetCurrentProject();
        return baseMapper.update(null, new UpdateWrapper<ProjectManagement>().set("CURRENT_PROJECT_", 1).eq("ID_", projectId));
    }

    @Override
    public boolean hasCurrentProject() {
        // True when at least one row has CURRENT_PROJECT_ = 1.
        return count(new QueryWrapper<ProjectManagement>().eq("CURRENT_PROJECT_", 1)) > 0;
    }

    @Override
    public boolean savePm(ProjectManagement pm) {
        // 新项目默认为决策阶段
        if (StringUtils.isBlank(pm.getProjectStatus())) {
            // A blank stage defaults to the enum's first code. The display value is then derived
            // from whichever stage code is set.
            pm.setProjectStatus(ProjectStatusEnum.one.getCode());
        }
        if (StringUtils.isBlank(pm.getProjectStatusValue())) {
            pm.setProjectStatusValue(ProjectStatusEnum.getValue(pm.getProjectStatus()));
        }
        return save(pm);
    }

    @Override
    public void updateHasChildrenByParentId(String parentId) {
        // Blank and "root" parents have no row to update, so they are skipped.
        if (StringUtils.isBlank(parentId) || "root".equals(parentId)) {
            return;
        }
        // Only children with IS_DELE_ "0" are counted. The flag is stored as the string "1" when
        // any exist and "0" otherwise.
        long children = count(new QueryWrapper<ProjectManagement>().eq("PARENT_ID_", parentId).eq("IS_DELE_", "0"));
        baseMapper.update(null, new UpdateWrapper<ProjectManagement>().set("HAS_CHILDREN_", children > 0 ? "1" : "0").eq("ID_", parentId));
    }

    @Override
    public void updateStatusById(String projectId, Integer status) {
        // A blank id or null status is a no-op.
        if (StringUtils.isBlank(projectId) || null == status) {
            return;
        }
        ProjectManagement pm = getById(projectId);
        // 项目阶段只前进不后退
        if (null == pm || (StringUtils.isNumeric(pm.getProjectStatus()) && Integer.parseInt(pm.getProjectStatus()) >= status)) {
            return;
        }
        String code = String.valueOf(status);
        baseMapper.update(null, new UpdateWrapper<ProjectManagement>().set("PROJECT_STATUS_", code)
                .set("PROJECT_STATUS_VALUE", ProjectStatusEnum.getValue(code)).eq("ID_", projectId));
    }

    @Override
    public void mergeItems(MergeItemsVo mergeItemsVo) {
        // When no parent is given, a new top-level project is created from the supplied data and
        // becomes the parent. Its id is read back after savePm.
        String parentId = mergeItemsVo.getParentId();
        // 合并成新项目
        if (StringUtils.isBlank(parentId)) {
            ProjectManagement pm = mergeItemsVo.getProjectManagement();
            pm.setId(null);
            pm.setParentId("root");
            pm.setIsDele("0");
            pm.setValidFlag(1);
            pm.setSn(createSnNum());
            savePm(pm);
            parentId = pm.getId();
        }
        // projectIds is a comma-separated list. All listed projects are re-parented under
        // parentId, and the flags are refreshed.
        updateParentIdByIds(parentId, mergeItemsVo.getProjectIds());
    }

    @Override
    public void updateParentIdByIds(String parentId, String ids) {
        // The old parents are collected before the update, because afterwards the rows only show
        // the new parent.
        List<String> idList = Arrays.asList(ids.split(","));
        Set<String> parents = new HashSet<>();
        for (ProjectManagement ele : listByIds(idList)) {
            parents.add(ele.getParentId());
        }
        baseMapper.update(null, new UpdateWrapper<ProjectManagement>().set("PARENT_ID_", parentId).in("ID_", idList));
        // The new parent is refreshed together with the old ones. For example, moving a and b from
        // p1 and p2 under q recounts p1, p2 and q.
        parents.add(parentId);
        for (String ele : parents) {
            updateHasChildrenByParentId(ele);
        }
    }

    @Override
    public void splitItems(String id) {
        // Moving to "root" detaches the given ids. The "root" parent itself is skipped during the
        // flag refresh.
        updateParentIdByIds("root", id);
    }

    @Override
    public void updateCostConsultationById(String id, String consultation) {
        baseMapper.update(null, new UpdateWrapper<ProjectManagement>().set("COST_CONSULTATION_", consultation).eq("ID_", id));
    }

    @Override
    public void updateLandCostById(ProjectLandCostVo landCostVo) {
        // Blank prices are stored as null. Non-blank ones are parsed with new BigDecimal, so
        // "12.50" is stored as 12.50 and non-numeric text throws NumberFormatException.
        baseMapper.update(null, new UpdateWrapper<ProjectManagement>()
                .set("LAND_AREA_", landCostVo.getLandArea())
                .set("LAND_UNIT_", landCostVo.getLandUnit())
                .set("LAND_PRICE_", StringUtils.isBlank(landCostVo.getLandPrice()) ? null : new BigDecimal(landCostVo.getLandPrice()))
                .set("LAND_TOTAL_PRICE_", StringUtils.isBlank(landCostVo.getLandTotalPrice()) ? null : new BigDecimal(landCostVo.getLandTotalPrice()))
                .eq("ID_", landCostVo.getId()));
    }

    @Override
    public boolean removeByIds(Collection<? extends Serializable> idList) {
        // Rows are read before removal so that their parent ids are still available for the flag
        // refresh below.
        List<ProjectManagement> data = listByIds(idList);
        boolean flag = super.removeByIds(idList);
        // 删除后更新父项目是否含有子项目的标记
        for (ProjectManagement ele : data) {
            updateHasChildrenByParentId(ele.getParentId());
        }
        return flag;
    }
}
