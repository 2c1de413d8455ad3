package com.alrania.cqxy.projectManagement.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectManagement.model.ProjectPersonnel;
import com.alrania.cqxy.projectManagement.vo.ProjectPersonnelVo;

import java.util.List;

/**
 * <p>
 * 项目设置-项目人员配置 服务类
 * </p>
 *
 */
public interface ProjectPersonnelManager extends BaseManager<ProjectPersonnel> {

    /**
     * 分页查询返回用户
     *
     * @param queryFilter
     * @return
     */
    PageList<ProjectPersonnelVo> queryAllByPage(QueryFilter<ProjectPersonnel> queryFilter);

    /**
     * 查询包含用户信息的项目人员信息
     *
     * @param projectId
     * @return
     */
    List<ProjectPersonnelVo> getAllUsers(String projectId);

    /**
     * 关联所有人员到指定项目
     * @param id
     */
    void linkUsers(String id);

    /**
     * 关联项目经理
     * @param projectId
     * @param projectManager
     */
    void linkUsersByProjectManager(String projectId,String projectManager);

    /**
     * 查询包含用户信息的项目人员信息
     *
     * @param id
     * @return
     */
    ProjectPersonnelVo getVoById(String id);

    /**
     * 批量保存
     *
     * @param projectPersonnel
     * @return
     */
    boolean batchSaveData(ProjectPersonnel projectPersonnel);

    /**
     * 根据项目id查询人员
     * @param projectId
     * @return
     */
    List<String> getProjectPersonnelByProjectId(String projectId);

    /**
     * 根据人员id查询项目
     * @param personnelId
     * @return
     */
    List<String> getProjectByPersonnelId(String personnelId);

}
