/*
 * MyBatis mapper for ProgressManageEpidemicControl rows. It extends BaseMapper with a lookup by
 * string id and a paged query, where the ew-named wrapper supplies the conditions and the IPage
 * argument carries the page number and size.
 */
package com.alrania.cqxy.processManagermant.dao;

import com.alrania.cqxy.processManagermant.model.ProgressManageEpidemicControl;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 疫情防控 Mapper 接口
 * </p>
 *
 */
public interface ProgressManageEpidemicControlDao extends BaseMapper<ProgressManageEpidemicControl> {

    ProgressManageEpidemicControl getById(@Param("id") String id);

    IPage<ProgressManageEpidemicControl> queryAllByPage(IPage<ProgressManageEpidemicControl> page, @Param("ew") Wrapper<ProgressManageEpidemicControl> queryWrapper);

}
