/*
 * Provides MyBatis-Plus mapper access to project establishment rows, adding a primary-key lookup,
 * a paged query driven by a query wrapper, an investment statistics query and a per-project money
 * lookup to the inherited CRUD methods.
 */
package com.alrania.cqxy.projectApproval.dao;

import com.alrania.cqxy.projectApproval.model.ProjectEstablishment;
import com.alrania.cqxy.statistics.vo.StatisticsVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Constants;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 项目立项-立项备案 Mapper 接口
 * </p>
 *
 */
public interface ProjectEstablishmentDao extends BaseMapper<ProjectEstablishment> {

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    ProjectEstablishment getById(@Param("id") String id);

    /**
     * 根据查询条件分页查询
     *
     * @param page         分页对象
     * @param queryWrapper 查询条件
     * @return 分页对象
     */
    IPage<ProjectEstablishment> queryAllByPage(IPage<ProjectEstablishment> page, @Param(Constants.WRAPPER) Wrapper<ProjectEstablishment> queryWrapper);

    /**
     * Takes the same statisticsVo-bound criteria as the annual plan query, but each row's values
     * are typed as Object rather than String.
     */
    List<Map<String, Object>> queryInvestment(@Param("statisticsVo") StatisticsVo statisticsVo);

    /**
     * Returns the money as a single String bound to the id parameter, so callers that need a
     * number must parse it themselves.
     */
    String getMoneyByPid(@Param("id") String id);
}
