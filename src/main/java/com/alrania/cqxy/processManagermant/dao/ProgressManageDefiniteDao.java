/*
 * MyBatis mapper for ProgressManageDefinite rows. Beside BaseMapper it adds getById on a string id
 * and queryAllByPage, whose conditions come from the wrapper bound as ew and whose IPage argument
 * carries the paging.
 */
package com.alrania.cqxy.processManagermant.dao;

import com.alrania.cqxy.processManagermant.model.ProgressManageDefinite;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 合同支付（及背书转让）资金统计 Mapper 接口
 * </p>
 *
 */
public interface ProgressManageDefiniteDao extends BaseMapper<ProgressManageDefinite> {

    ProgressManageDefinite getById(@Param("id") String id);

    IPage<ProgressManageDefinite> queryAllByPage(IPage<ProgressManageDefinite> page, @Param("ew") Wrapper<ProgressManageDefinite> queryWrapper);

}
