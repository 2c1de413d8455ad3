package com.alrania.cqxy.warranty.dao;

import com.alrania.cqxy.warranty.entity.Warranty;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * (Warranty)表数据库访问层
 *
 */
public interface WarrantyDao extends BaseMapper<Warranty> {
    /**
     * 根据ID获取详情
     */
    Warranty getById(@Param("id") String id);

    /**
     * 分页查询所有数据
     */
    IPage<Warranty> queryAllByPage(IPage<Warranty> page, @Param("ew") Wrapper<Warranty> ew);
}
