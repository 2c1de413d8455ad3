/*
 * Mapper for special acceptance records, inheriting BaseMapper CRUD and declaring a key lookup and
 * a paged query backed by mapper SQL.
 */
package com.alrania.cqxy.completionAcceptance.dao;

import com.alrania.cqxy.completionAcceptance.model.RecordAcceptanceSpecial;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 竣工验收-专项验收 Mapper 接口
 * </p>
 *
 */
public interface RecordAcceptanceSpecialDao extends BaseMapper<RecordAcceptanceSpecial> {

    /**
     * Fetches one record by its "id" parameter.
     */
    RecordAcceptanceSpecial getById(@Param("id") String id);

    /**
     * Runs the paged query with the wrapper bound as "ew", so its conditions apply to the listing;
     * the page argument supplies the number and size and receives the rows.
     */
    IPage<RecordAcceptanceSpecial> queryAllByPage(IPage<RecordAcceptanceSpecial> page, @Param("ew") Wrapper<RecordAcceptanceSpecial> queryWrapper);

}
