/*
 * Links personnel to projects, one row per project–person pair. Every insert path ends in
 * batchSaveData. It reads the ids already linked to the project, splits the incoming
 * comma-separated personnel ids, and saves only those not yet present. linkUsers and
 * linkUsersByProjectManager are thin entry points that feed ids into it, and the remaining methods
 * delegate to mapper queries.
 */
package com.alrania.cqxy.projectManagement.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cqxy.projectManagement.dao.ProjectPersonnelDao;
import com.alrania.cqxy.projectManagement.manager.ProjectPersonnelManager;
import com.alrania.cqxy.projectManagement.model.ProjectPersonnel;
import com.alrania.cqxy.projectManagement.vo.ProjectPersonnelVo;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 项目设置-项目人员配置 服务实现类
 * </p>
 *
 */
@Service
public class ProjectPersonnelManagerImpl extends BaseManagerImpl<ProjectPersonnelDao, ProjectPersonnel> implements ProjectPersonnelManager {

    @Override
    public PageList<ProjectPersonnelVo> queryAllByPage(QueryFilter<ProjectPersonnel> queryFilter) {
        // The deletion filter uses the "pp." alias, so the column is qualified in the mapper's
        // joined query.
        queryFilter.addFilter("pp.IS_DELE_", "0", QueryOP.EQUAL);
        IPage<ProjectPersonnelVo> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public List<ProjectPersonnelVo> getAllUsers(String projectId) {
        return baseMapper.getAllUsers(projectId);
    }

    @Override
    public void linkUsers(String id) {
        // Each user returned for the project is passed back through linkUsersByProjectManager, so
        // ones already linked are skipped.
        for (ProjectPersonnelVo ele : getAllUsers(id)) {
            linkUsersByProjectManager(id, ele.getPersonnelId());
        }
    }

    @Override
    public void linkUsersByProjectManager(String projectId, String projectManager) {
        // A blank project or person is a no-op, so nothing is saved.
        if (StringUtils.isBlank(projectId) || StringUtils.isBlank(projectManager)) {
            return;
        }
        ProjectPersonnel projectPersonnel = new ProjectPersonnel();
        projectPersonnel.setProjectId(projectId);
        projectPersonnel.setPersonnelId(projectManager);
        batchSaveData(projectPersonnel);
    }

    @Override
    public ProjectPersonnelVo getVoById(String id) {
        return baseMapper.getVoById(id);
    }

    @Override
    public boolean batchSaveData(ProjectPersonnel projectPersonnel) {
        boolean result = true;
        // 已关联的人员不重复添加
        List<String> exists = getProjectPersonnelByProjectId(projectPersonnel.getProjectId());
        // A null id becomes an empty string, and split drops empty tokens. For example, with u1
        // already linked, "u1,u2,,u2" saves u2 once, and null saves nothing and returns true.
        for (String ele : StringUtils.split(StringUtils.defaultString(projectPersonnel.getPersonnelId()), ",")) {
            if (exists.contains(ele)) {
                continue;
            }
            ProjectPersonnel personnel = new ProjectPersonnel();
            personnel.setProjectId(projectPersonnel.getProjectId());
            personnel.setPersonnelId(ele);
            personnel.setIsDele("0");
            // save runs before the AND, so a failed save does not stop later ids from being saved.
            // The result becomes false if any save fails.
            result = save(personnel) && result;
            exists.add(ele);
        }
        return result;
    }

    @Override
    public List<String> getProjectPersonnelByProjectId(String projectId) {
        return baseMapper.getProjectPersonnelByProjectId(projectId);
    }

    @Override
    public List<String> getProjectByPersonnelId(String personnelId) {
        return baseMapper.getProjectByPersonnelId(personnelId);
    }
}
