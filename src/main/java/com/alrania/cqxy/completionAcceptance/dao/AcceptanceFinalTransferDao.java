/*
 * Mapper for final transfer records: generic CRUD comes from BaseMapper, while the key lookup and
 * paged listing below need matching mapper statements.
 */
package com.alrania.cqxy.completionAcceptance.dao;

import com.alrania.cqxy.completionAcceptance.model.AcceptanceFinalTransfer;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 竣工验收-移交 Mapper 接口
 * </p>
 *
 */
public interface AcceptanceFinalTransferDao extends BaseMapper<AcceptanceFinalTransfer> {

    /**
     * Returns the record with the given id, or whatever the mapper SQL yields when none matches.
     */
    AcceptanceFinalTransfer getById(@Param("id") String id);

    /**
     * Paged listing; the wrapper's conditions reach the SQL through the "ew" name, and the page
     * argument receives the rows and total.
     */
    IPage<AcceptanceFinalTransfer> queryAllByPage(IPage<AcceptanceFinalTransfer> page, @Param("ew") Wrapper<AcceptanceFinalTransfer> queryWrapper);

}
