package com.alrania.cqxy.bidManagement.dao;

import com.alrania.cqxy.bidManagement.model.BiddingPriceLimit;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Constants;

import org.apache.ibatis.annotations.Param;

/**
 * 拟建项目-招投标-清单控制价表 Dao接口
 *
 *
 */
public interface BiddingPriceLimitDao extends BaseMapper<BiddingPriceLimit> {

    /**
     * 通过ID获取拟建项目-招投标-清单控制价表信息
     *
     * @param id 拟建项目-招投标-清单控制价表ID
     * @return 拟建项目-招投标-清单控制价表
     */
    BiddingPriceLimit getById(@Param("id") String id);

    /**
     * 列表
     *
     * @param page Mybatis plus page对象
     * @param wrapper 拟建项目-招投标-清单控制价表
     * @return 拟建项目-招投标-清单控制价表列表
     */
    IPage<BiddingPriceLimit> queryAllByPage(IPage<BiddingPriceLimit> page, @Param(Constants.WRAPPER)Wrapper<BiddingPriceLimit> wrapper);

}
