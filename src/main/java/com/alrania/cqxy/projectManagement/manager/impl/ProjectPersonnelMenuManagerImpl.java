/*
 * Stores and reads which menus and methods a user may use within one project. create replaces the
 * user's whole grant set for a project in one transaction, building each row through newMenu so
 * that the audit fields come from the current login. The two read methods fetch the same alias
 * list from the DAO and wrap it either as checked maps or as numbered SysMenu objects.
 */
package com.alrania.cqxy.projectManagement.manager.impl;

import com.alrania.base.context.BaseContext;
import com.alrania.cqxy.projectManagement.dao.ProjectPersonnelMenuDao;
import com.alrania.cqxy.projectManagement.manager.ProjectPersonnelMenuManager;
import com.alrania.cqxy.projectManagement.model.ProjectPersonnelMenu;
import com.alrania.cqxy.projectManagement.vo.ProjectPersonnelMenuVo;
import com.alrania.sysConfig.persistence.model.SysMenu;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 项目人员菜单 服务实现类
 * </p>
 *
 */
@Service
public class ProjectPersonnelMenuManagerImpl implements ProjectPersonnelMenuManager {

    @Resource
    private ProjectPersonnelMenuDao projectPersonnelMenuDao;

    @Resource
    private BaseContext baseContext;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void create(ProjectPersonnelMenuVo vo) {
        // Deleting before inserting makes create a full replacement, so any alias left out of the
        // request loses its grant. Because rollback applies to any Exception, a failed insert also
        // restores the deleted rows.
        projectPersonnelMenuDao.removeByProjectIdAndUserId(vo.getProjectId(), vo.getUserId());
        // Null arrays are skipped, so a request with neither list only clears the user's grants.
        // Duplicate aliases are inserted as separate rows.
        if (null != vo.getArrMenuAlias()) {
            for (String alias : vo.getArrMenuAlias()) {
                ProjectPersonnelMenu menu = newMenu(vo);
                menu.setMenuAlias(alias);
                projectPersonnelMenuDao.insert(menu);
            }
        }
        if (null != vo.getArrMethodAlias()) {
            for (String alias : vo.getArrMethodAlias()) {
                ProjectPersonnelMenu menu = newMenu(vo);
                menu.setMethodAlias(alias);
                // Data permission is looked up per method alias; a null map or a missing key
                // stores null.
                menu.setDataPermission(null == vo.getDataPermission() ? null : vo.getDataPermission().get(alias));
                projectPersonnelMenuDao.insert(menu);
            }
        }
    }

    /**
     * Each call returns a new not-deleted row for the request's project and user, stamped with the
     * current user and time.
     */
    private ProjectPersonnelMenu newMenu(ProjectPersonnelMenuVo vo) {
        ProjectPersonnelMenu menu = new ProjectPersonnelMenu();
        menu.setProjectId(vo.getProjectId());
        menu.setUserlId(vo.getUserId());
        menu.setIsDele("0");
        menu.setCreateBy(baseContext.getCurrentUserId());
        menu.setCreateName(baseContext.getCurrentUserName());
        menu.setCreateTime(LocalDateTime.now());
        return menu;
    }

    @Override
    public List<Map<String, Object>> getAllMenuByProject(String projectId, String userId, String isMgr) throws Exception {
        List<Map<String, Object>> result = new ArrayList<>();
        for (String alias : projectPersonnelMenuDao.queryAliasByProjectIdAndUserId(projectId, userId)) {
            Map<String, Object> menu = new HashMap<>();
            menu.put("alias", alias);
            menu.put("checked", true);
            result.add(menu);
        }
        return result;
    }

    @Override
    public List<SysMenu> getCurrentUserMenuByProject(String projectId, String menuAlias) throws Exception {
        List<SysMenu> result = new ArrayList<>();
        for (String alias : projectPersonnelMenuDao.queryAliasByProjectIdAndUserId(projectId, baseContext.getCurrentUserId())) {
            SysMenu menu = new SysMenu();
            menu.setAlias(alias);
            // sn follows list position starting at 1, so the DAO's order decides the numbering;
            // for example, three aliases get 1, 2 and 3.
            menu.setSn(result.size() + 1);
            result.add(menu);
        }
        return result;
    }
}
