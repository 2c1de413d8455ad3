package com.alrania.cqxy.feasiblePlan.dao;

import com.alrania.cqxy.feasiblePlan.model.PlanningUseLand;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
* <p>描述：规划许可-用地表 dao接口</p>
*/

public interface PlanningUseLandDao extends BaseMapper<PlanningUseLand> {

    /**
     * 根据id查询
     * @param id 主键
     * */
    PlanningUseLand getById(@Param("id") String id);
    /**
     * 查询全部-分页
     * @param queryWrapper 封装的查询条件
     * @param page 分页条件
     * @return 规划许可-用地列表
     */
    IPage<PlanningUseLand> queryAllByPage(IPage<PlanningUseLand> page, @Param("ew") Wrapper<PlanningUseLand> queryWrapper);
}
