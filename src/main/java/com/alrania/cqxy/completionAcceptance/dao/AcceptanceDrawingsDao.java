/*
 * MyBatis-Plus mapper for acceptance drawing records: BaseMapper supplies the standard CRUD calls,
 * and the two extra queries are bound to mapper SQL by method name.
 */
package com.alrania.cqxy.completionAcceptance.dao;

import com.alrania.cqxy.completionAcceptance.model.AcceptanceDrawings;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 竣工验收-竣工图 Mapper 接口
 * </p>
 *
 */
public interface AcceptanceDrawingsDao extends BaseMapper<AcceptanceDrawings> {

    /**
     * Loads one record by primary key, with the id bound as parameter "id".
     */
    AcceptanceDrawings getById(@Param("id") String id);

    /**
     * Binding the wrapper as "ew" follows the MyBatis-Plus convention, so mapper SQL can inject
     * the wrapper's conditions into a paged query.
     */
    IPage<AcceptanceDrawings> queryAllByPage(IPage<AcceptanceDrawings> page, @Param("ew") Wrapper<AcceptanceDrawings> queryWrapper);

}
