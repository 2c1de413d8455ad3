/*
 * MyBatis mapper behind the technical-information manager. It adds getById on a string id and
 * queryAllByPage, with conditions taken from the ew-named wrapper and paging from the IPage
 * argument.
 */
package com.alrania.cqxy.processManagermant.dao;

import com.alrania.cqxy.processManagermant.model.TechnicalInformation;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 技术资料 Mapper 接口
 * </p>
 *
 */
public interface TechnicalInformationDao extends BaseMapper<TechnicalInformation> {

    TechnicalInformation getById(@Param("id") String id);

    IPage<TechnicalInformation> queryAllByPage(IPage<TechnicalInformation> page, @Param("ew") Wrapper<TechnicalInformation> queryWrapper);

}
