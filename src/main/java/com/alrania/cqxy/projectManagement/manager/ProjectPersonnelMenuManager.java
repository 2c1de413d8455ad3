package com.alrania.cqxy.projectManagement.manager;

import com.alrania.cqxy.projectManagement.vo.ProjectPersonnelMenuVo;
import com.alrania.sysConfig.persistence.model.SysMenu;

import java.util.List;
import java.util.Map;

/**
 * Unlike the other managers, this one extends no base manager and offers only the methods below.
 * Both lookups declare checked exceptions.
 */
public interface ProjectPersonnelMenuManager{

    /**
     * 为用户设置项目菜单
     * @param vo
     *
     */
    public void create(ProjectPersonnelMenuVo vo);

    /**
     * 获取当前项目指定用户可用的菜单
     * @param projectId
     * @param userId
     * @param isMgr
     * @return
     */
    List<Map<String, Object>> getAllMenuByProject(String projectId,String userId,String isMgr) throws Exception;

    /**
     * 获取指定项目指定用户的菜单
     * @param projectId
     * @param menuAlias 菜单根节点别名（用户为当前用户）
     * @return
     */
    List<SysMenu> getCurrentUserMenuByProject(String projectId,String menuAlias) throws Exception;

}
