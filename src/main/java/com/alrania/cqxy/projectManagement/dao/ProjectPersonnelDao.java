package com.alrania.cqxy.projectManagement.dao;

import com.alrania.cqxy.projectManagement.model.ProjectPersonnel;
import com.alrania.cqxy.projectManagement.vo.ProjectPersonnelVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 项目设置-项目人员配置 Dao 接口
 * </p>
 *
 */
public interface ProjectPersonnelDao extends BaseMapper<ProjectPersonnel> {


    /**
     * 分页查询包含用户信息
     * @param page
     * @param ew
     * @return
     */
    IPage<ProjectPersonnelVo> queryAllByPage(IPage<ProjectPersonnel> page, @Param("ew") Wrapper<ProjectPersonnel> ew);

    /**
     * 获取人员关联用户信息
     * @param projectId
     * @return
     */
    List<ProjectPersonnelVo> getAllUsers(String projectId);

    /**
     * 获取包含用户信息的项目人员
     * @param id
     * @return
     */
    ProjectPersonnelVo getVoById(String id);

    /**
     * 根据项目id获取项目人员id
     * @param projectId
     * @return
     */
    List<String> getProjectPersonnelByProjectId(String projectId);

    /**
     * 根据人员id获取项目id
     * @param personnelId
     * @return
     */
    List<String> getProjectByPersonnelId(String personnelId);

}
