/*
 * Mapper for settlement records, extending BaseMapper for generic CRUD and adding two queries that
 * rely on mapper SQL bound by name.
 */
package com.alrania.cqxy.completionAcceptance.dao;

import com.alrania.cqxy.completionAcceptance.model.AcceptanceSettlement;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 竣工验收-结算 Mapper 接口
 * </p>
 *
 */
public interface AcceptanceSettlementDao extends BaseMapper<AcceptanceSettlement> {

    /**
     * Key lookup, with the id bound as "id" for the mapper statement.
     */
    AcceptanceSettlement getById(@Param("id") String id);

    /**
     * Paged query; the condition wrapper is exposed to the SQL as "ew", the name MyBatis-Plus uses
     * for wrapper parameters.
     */
    IPage<AcceptanceSettlement> queryAllByPage(IPage<AcceptanceSettlement> page, @Param("ew") Wrapper<AcceptanceSettlement> queryWrapper);

}
