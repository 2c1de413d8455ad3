/*
 * Mapper for final-account records, mapped to AcceptanceFinalAccounts; BaseMapper gives the plain
 * CRUD, and the methods below are backed by custom SQL.
 */
package com.alrania.cqxy.completionAcceptance.dao;

import com.alrania.cqxy.completionAcceptance.model.AcceptanceFinalAccounts;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 竣工验收-决算 Mapper 接口
 * </p>
 *
 */
public interface AcceptanceFinalAccountsDao extends BaseMapper<AcceptanceFinalAccounts> {

    /**
     * Fetches a single record whose key equals the "id" parameter.
     */
    AcceptanceFinalAccounts getById(@Param("id") String id);

    /**
     * Runs a paged query filtered by the wrapper passed as "ew"; the page object carries the page
     * number and size and comes back filled.
     */
    IPage<AcceptanceFinalAccounts> queryAllByPage(IPage<AcceptanceFinalAccounts> page, @Param("ew") Wrapper<AcceptanceFinalAccounts> queryWrapper);

}
