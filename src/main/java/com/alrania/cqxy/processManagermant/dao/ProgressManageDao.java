/*
 * MyBatis mapper for ProgressManage rows. Beyond BaseMapper CRUD it declares an id lookup, a paged
 * query, StatisticsVo-filtered rows as column maps, and several BigDecimal totals keyed by project
 * id, with register date, contract, purpose or an extra id as further filters. Each @Param name is
 * how the mapped SQL refers to that argument.
 */
package com.alrania.cqxy.processManagermant.dao;

import com.alrania.cqxy.processManagermant.model.ProgressManage;
import com.alrania.cqxy.processManagermant.vo.ProgressManageTotalVo;
import com.alrania.cqxy.statistics.vo.StatisticsVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 合同有关资金投资 Mapper 接口
 * </p>
 *
 */
public interface ProgressManageDao extends BaseMapper<ProgressManage> {

    ProgressManage getById(@Param("id") String id);

    IPage<ProgressManage> queryAllByPage(IPage<ProgressManage> page, @Param("ew") Wrapper<ProgressManage> queryWrapper);

    List<Map<String, Object>> queryInvestment(@Param("statisticsVo") StatisticsVo statisticsVo);

    BigDecimal getAmountAppropriatedl(@Param("projectId") String projectId, @Param("registerDate") String registerDate, @Param("contractId") String contractId);

    /**
     * Differs from getAmountAppropriatedl only by the extra id argument, which the mapped SQL
     * receives under the name id.
     */
    BigDecimal getAmountAppropriatedlExceptId(@Param("projectId") String projectId,@Param("registerDate") String registerDate, @Param("contractId") String contractId,@Param("id") String id);


    BigDecimal getAppropriatedl(@Param("projectId") String projectId,@Param("registerDate") String registerDate);

    BigDecimal getNotAppropriatedl(@Param("projectId") String projectId,@Param("registerDate") String registerDate);

    ProgressManageTotalVo getProgressManageTotalByProjectId(@Param("vo") ProgressManageTotalVo vo);

    BigDecimal geTamountAppropriatedTotalByProjectId(@Param("projectId") String projectId);

    BigDecimal geTamountAppropriatedTotalByProjectIdAndPurpose(@Param("projectId") String projectId, @Param("purpose") Integer purpose);

    /**
     * purposes is a list of strings, while the single purpose above is an Integer, so callers pass
     * the two in different forms.
     */
    BigDecimal getTwoPrice(@Param("pid") String pid, @Param("purposes") List<String> purposes);

    List<String> selectProjectIds();

    List<ProgressManage> selectByProjectId(@Param("projectId") String projectId);

    /**
     * Unlike the earlier totals, this one takes registerDate as a java.util.Date rather than a
     * String, and combines contractId and id in one call.
     */
    BigDecimal selectAmountAppropriated(@Param("projectId") String projectId, @Param("contractId") String contractId, @Param("registerDate") Date registerDate,@Param("id") String id);
}
