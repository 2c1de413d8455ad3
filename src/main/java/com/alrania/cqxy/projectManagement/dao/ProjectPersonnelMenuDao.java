package com.alrania.cqxy.projectManagement.dao;

import com.alrania.cqxy.projectManagement.model.ProjectPersonnelMenu;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 项目人员菜单
 * </p>
 */
public interface ProjectPersonnelMenuDao extends BaseMapper<ProjectPersonnelMenu> {


    /**
     * 根据项目id和用户id删除数据
     * @param projectId
     * @param userId
     */
    void removeByProjectIdAndUserId(@Param("projectId") String projectId,@Param("userId") String userId);

    /**
     * 根据项目id和用户id查询已授权菜单别名
     * @param projectId
     * @param userId
     * @return
     */
    List<String> queryAliasByProjectIdAndUserId(@Param("projectId") String projectId, @Param("userId") String userId);

}
