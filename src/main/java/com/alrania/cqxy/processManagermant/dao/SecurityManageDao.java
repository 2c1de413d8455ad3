/*
 * MyBatis mapper for SecurityManage rows. It extends BaseMapper with a string-id lookup and a
 * paged query, filtered by the ew wrapper and paged by the IPage argument.
 */
package com.alrania.cqxy.processManagermant.dao;

import com.alrania.cqxy.processManagermant.model.SecurityManage;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 安全管理 Mapper 接口
 * </p>
 *
 */
public interface SecurityManageDao extends BaseMapper<SecurityManage> {

    SecurityManage getById(@Param("id") String id);

    IPage<SecurityManage> queryAllByPage(IPage<SecurityManage> page, @Param("ew") Wrapper<SecurityManage> queryWrapper);

}
