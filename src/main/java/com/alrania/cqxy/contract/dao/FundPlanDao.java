package com.alrania.cqxy.contract.dao;

import com.alrania.cqxy.contract.model.FundPlan;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
* 资金计划信息表数据访问层
*
*/
public interface FundPlanDao extends BaseMapper<FundPlan> {

    /**
     * 根据ID查询详情
     *
     * @param id 主键ID
     * @return FundPlan
     */
    FundPlan getById(@Param("id") String id);

    /**
     * 基础分页查询列表
     *
     * @param page        分页对象
     * @param queryWrapper 查询参数
     * @return IPage<FundPlan>
     */
    IPage<FundPlan> queryAllByPage(IPage<FundPlan> page, @Param("ew") Wrapper<FundPlan> queryWrapper);

}
