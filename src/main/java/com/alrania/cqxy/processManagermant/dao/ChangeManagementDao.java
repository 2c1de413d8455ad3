/*
 * MyBatis mapper for ChangeManagement rows. On top of the BaseMapper CRUD it adds an id lookup, a
 * paged query whose conditions come from the wrapper bound as ew, two StatisticsVo-filtered
 * queries that return rows as column maps, and sumAmount, a single BigDecimal total for a pid.
 */
package com.alrania.cqxy.processManagermant.dao;

import com.alrania.cqxy.processManagermant.model.ChangeManagement;
import com.alrania.cqxy.statistics.vo.StatisticsVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 变更管理表 Mapper 接口
 * </p>
 *
 */
public interface ChangeManagementDao extends BaseMapper<ChangeManagement> {

    ChangeManagement getById(@Param("id") String id);

    IPage<ChangeManagement> queryAllByPage(IPage<ChangeManagement> page, @Param("ew") Wrapper<ChangeManagement> queryWrapper);

    List<Map<String, Object>> queryInvestment(@Param("statisticsVo") StatisticsVo statisticsVo);

    List<Map<String, Object>> engineeringChangeNumber(@Param("statisticsVo") StatisticsVo statisticsVo);

    BigDecimal sumAmount(@Param("pid") String pid);

}
