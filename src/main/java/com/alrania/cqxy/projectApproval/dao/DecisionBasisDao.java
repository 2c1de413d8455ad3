package com.alrania.cqxy.projectApproval.dao;

import com.alrania.cqxy.projectApproval.model.DecisionBasis;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Constants;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 项目决策阶段-决策依据 Mapper 接口
 * </p>
 *
 */
public interface DecisionBasisDao extends BaseMapper<DecisionBasis> {

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DecisionBasis getById(@Param("id") String id);

    /**
     * 根据查询条件分页查询
     *
     * @param page         分页对象
     * @param queryWrapper 查询条件
     * @return 分页对象
     */
    IPage<DecisionBasis> queryAllByPage(IPage<DecisionBasis> page, @Param(Constants.WRAPPER) Wrapper<DecisionBasis> queryWrapper);


}
