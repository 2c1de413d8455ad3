package com.alrania.cqxy.statistics.dao;

import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

/**
 * @Description dao层
 **/
public interface NewStatisticsDao extends BaseMapper<ProjectManagement> {
    /**
     * @Description 项目基本情况
     * @Param [qw]
     * @return java.lang.String
     **/
    String getBasicInformation(@Param("ew") Wrapper<ProjectManagement> qw);

    /**
     * @Description 开工数量
     * @Param [qw]
     * @return java.lang.String
     **/
    String getStartCount(@Param("ew") Wrapper<ProjectManagement> qw);

    /**
     * Same signature as getStartCount. The wrapper must stay bound as "ew", the name MyBatis-Plus
     * mapper statements use to splice in its conditions.
     */
    String getStartCount2 (@Param("ew") Wrapper<ProjectManagement> qw);

    /**
     * @Description 项目总投资
     * @Param [qw]
     * @return java.lang.String
     **/
    String getSumInvestment(@Param("ew") Wrapper<ProjectManagement> qw);

    /**
     * @Description 总支付金额
     * @Param [qw]
     * @return java.lang.String
     **/
    String getSumPayment(@Param("ew") Wrapper<ProjectManagement> qw);

    /**
     * @Description 总合同金额
     * @Param [qw]
     * @return java.lang.String
     **/
    String getSumContractMoney(@Param("ew") Wrapper<ProjectManagement> qw);

    /**
     * @Description 合同总数
     * @Param [qw]
     * @return java.lang.String
     **/
    String getCountContractNum(@Param("ew") Wrapper<ProjectManagement> qw);

    /**
     * Results come back as text, not numbers. A query that yields no row returns null.
     */
    String getNowInvestment(@Param("ew") Wrapper<ProjectManagement> qw);

    String haveNowInvestment(@Param("ew") Wrapper<ProjectManagement> qw);

    /**
     * Like every method here, this takes the shared ProjectManagement wrapper under "ew".
     */
    String havePayment(@Param("ew") Wrapper<ProjectManagement> qw);

    String haveContract(@Param("ew") Wrapper<ProjectManagement> qw);
}
