package com.alrania.cqxy.contract.dao;

import com.alrania.cqxy.contract.model.Item;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
* 合同明细表数据访问层
*
*/
public interface ItemDao extends BaseMapper<Item> {

    /**
     * 基础分页查询列表
     *
     * @param page        分页对象
     * @param queryWrapper 查询参数
     * @return IPage<Item>
     */
    IPage<Item> queryAllByPage(IPage<Item> page, @Param("ew") Wrapper<Item> queryWrapper);
}
