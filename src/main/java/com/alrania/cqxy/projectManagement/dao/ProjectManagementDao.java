package com.alrania.cqxy.projectManagement.dao;

import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 项目设置-项目管理 Dao 接口
 * </p>
 *
 */
public interface ProjectManagementDao extends BaseMapper<ProjectManagement> {

    /**
     * 获取生成流水号
     * @return
     */
    Integer createSnNum();

    /**
     * 分页查询所有
     * @param page
     * @param ew
     * @return
     */
    IPage<ProjectManagement> queryAllByPage(IPage<ProjectManagement> page, @Param("ew") Wrapper<ProjectManagement> ew);

    /**
     * 重置所有当前项目状态
     * @return
     */
    Integer resetCurrentProject();

    /**
     * 设置默认当前项目
     * @return
     */
    int defaultCurrentProject();

    /**
     * 根据用户id查询项目id
     * @param userId
     * @return
     */
    List<String> queryProjectIdsByUserId(String userId);

    /**
     * 按照 PROJECTTYPE_ 分类统计 合同金额并且返回中文名
     * @return
     */
    List<Map<String,Object>> queryProjectMoneyGroupByType(@Param("ew") Wrapper<ProjectManagement> ew);

}
