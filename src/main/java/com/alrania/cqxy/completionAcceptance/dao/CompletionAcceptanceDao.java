/*
 * Mapper for completion acceptance records; BaseMapper supplies CRUD, and the two queries below
 * are resolved against mapper SQL by method name.
 */
package com.alrania.cqxy.completionAcceptance.dao;

import com.alrania.cqxy.completionAcceptance.model.CompletionAcceptance;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 竣工验收-竣工验收 Mapper 接口
 * </p>
 *
 */
public interface CompletionAcceptanceDao extends BaseMapper<CompletionAcceptance> {

    /**
     * Loads the completion acceptance record whose primary key matches "id".
     */
    CompletionAcceptance getById(@Param("id") String id);

    /**
     * Returns one page of records matching the "ew" wrapper, together with the paging totals
     * carried by the page object.
     */
    IPage<CompletionAcceptance> queryAllByPage(IPage<CompletionAcceptance> page, @Param("ew") Wrapper<CompletionAcceptance> queryWrapper);

}
