/*
 * MyBatis mapper for QualityInspection rows. It adds to BaseMapper a lookup by string id and a
 * paged query, with conditions read from the wrapper named ew and paging taken from the IPage
 * argument.
 */
package com.alrania.cqxy.processManagermant.dao;

import com.alrania.cqxy.processManagermant.model.QualityInspection;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 质量巡检表 Mapper 接口
 * </p>
 *
 */
public interface QualityInspectionDao extends BaseMapper<QualityInspection> {

    QualityInspection getById(@Param("id") String id);

    IPage<QualityInspection> queryAllByPage(IPage<QualityInspection> page, @Param("ew") Wrapper<QualityInspection> queryWrapper);

}
