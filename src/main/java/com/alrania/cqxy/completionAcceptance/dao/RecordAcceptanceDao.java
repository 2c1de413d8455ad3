/*
 * Mapper for joint acceptance and filing records; BaseMapper covers CRUD, while a key lookup and a
 * paged listing use custom mapper statements.
 */
package com.alrania.cqxy.completionAcceptance.dao;

import com.alrania.cqxy.completionAcceptance.model.RecordAcceptance;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 竣工验收-联合验收及备案 Mapper 接口
 * </p>
 *
 */
public interface RecordAcceptanceDao extends BaseMapper<RecordAcceptance> {

    /**
     * Returns the record whose primary key equals the supplied "id".
     */
    RecordAcceptance getById(@Param("id") String id);

    /**
     * Paged listing driven by the wrapper named "ew"; results and totals come back in the page
     * object.
     */
    IPage<RecordAcceptance> queryAllByPage(IPage<RecordAcceptance> page, @Param("ew") Wrapper<RecordAcceptance> queryWrapper);

}
