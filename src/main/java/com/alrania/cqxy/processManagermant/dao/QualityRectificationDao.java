/*
 * MyBatis mapper for QualityRectification rows. It adds getById on a string id and queryAllByPage,
 * where the wrapper bound as ew provides the conditions and the IPage argument gives the page
 * number and size.
 */
package com.alrania.cqxy.processManagermant.dao;

import com.alrania.cqxy.processManagermant.model.QualityRectification;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 质量整改 Mapper 接口
 * </p>
 *
 */
public interface QualityRectificationDao extends BaseMapper<QualityRectification> {

    QualityRectification getById(@Param("id") String id);

    IPage<QualityRectification> queryAllByPage(IPage<QualityRectification> page, @Param("ew") Wrapper<QualityRectification> queryWrapper);

}
