/*
 * MyBatis mapper for ProgressManageReport rows. Besides BaseMapper CRUD it offers an id lookup, a
 * paged query filtered by the ew wrapper, StatisticsVo-filtered rows as column maps, and
 * single-row or BigDecimal reads per project. Those reads are narrowed by a report date, contract
 * or excluded id.
 */
package com.alrania.cqxy.processManagermant.dao;

import com.alrania.cqxy.processManagermant.model.ProgressManageReport;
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
public interface ProgressManageReportDao extends BaseMapper<ProgressManageReport> {

    ProgressManageReport getById(@Param("id") String id);

    IPage<ProgressManageReport> queryAllByPage(IPage<ProgressManageReport> page, @Param("ew") Wrapper<ProgressManageReport> queryWrapper);

    BigDecimal getInvestmentTotal(@Param("projectId") String projectId, @Param("portDate") String portDate, @Param("contractId") String contractId);


    List<Map<String, Object>> queryInvestment(@Param("statisticsVo") StatisticsVo statisticsVo);

    ProgressManageReport getByProjectId(@Param("projectId") String projectId);

    ProgressManageReport getProjectOvervieByProjectId(@Param("projectId") String projectId ,@Param("portDate") String portDate);

    List<String> selectProjectIds();

    List<ProgressManageReport> selectByProjectId(@Param("projectId") String projectId);

    /**
     * Here portDate is a java.util.Date, whereas getInvestmentTotal and
     * getProjectOvervieByProjectId take it as a String; the id argument is passed alongside it.
     */
    BigDecimal selectProgressDescriptionSum(@Param("projectId") String projectId, @Param("portDate") Date portDate, @Param("id") String id);
}
