package com.alrania.cqxy.projectManagement.dao;

import com.alrania.cqxy.projectManagement.model.ProjectStart;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 项目资料-项目开工 Dao 接口
 * </p>
 *
 */
public interface ProjectStartDao extends BaseMapper<ProjectStart> {


    /**
     * 获取指定
     * @param id
     * @return
     */
    ProjectStart getById(@Param("id") String id);

    /**
     * 分页查询所有
     * @param page
     * @param ew
     * @return
     */
    IPage<ProjectStart> queryAllByPage(IPage<ProjectStart> page,@Param("ew") Wrapper<ProjectStart> ew);

}
