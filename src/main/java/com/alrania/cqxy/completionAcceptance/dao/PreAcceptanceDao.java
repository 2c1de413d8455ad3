/*
 * Mapper for pre-acceptance records: standard CRUD is inherited from BaseMapper, and the two extra
 * queries need mapper SQL.
 */
package com.alrania.cqxy.completionAcceptance.dao;

import com.alrania.cqxy.completionAcceptance.model.PreAcceptance;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 竣工验收-预验收 Mapper 接口
 * </p>
 *
 */
public interface PreAcceptanceDao extends BaseMapper<PreAcceptance> {

    /**
     * Single-record lookup by the "id" parameter.
     */
    PreAcceptance getById(@Param("id") String id);

    /**
     * Pages through records, applying the conditions of the wrapper bound as "ew"; page number and
     * size come from the page argument.
     */
    IPage<PreAcceptance> queryAllByPage(IPage<PreAcceptance> page, @Param("ew") Wrapper<PreAcceptance> queryWrapper);

}
