package com.alrania.cqxy.bidManagement.dao;

import com.alrania.cqxy.bidManagement.model.BiddingPriceExamine;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Constants;

import org.apache.ibatis.annotations.Param;

/**
 * 拟建项目-招投标-清单及控制价审查情况表 Dao接口
 *
 *
 */
public interface BiddingPriceExamineDao extends BaseMapper<BiddingPriceExamine> {

    /**
     * 通过ID获取拟建项目-招投标-清单及控制价审查情况表信息
     *
     * @param id 拟建项目-招投标-清单及控制价审查情况表ID
     * @return 拟建项目-招投标-清单及控制价审查情况表
     */
    BiddingPriceExamine getById(@Param("id") String id);

    /**
     * 列表
     *
     * @param page Mybatis plus page对象
     * @param wrapper 拟建项目-招投标-清单及控制价审查情况表
     * @return 拟建项目-招投标-清单及控制价审查情况表列表
     */
    IPage<BiddingPriceExamine> queryAllByPage(IPage<BiddingPriceExamine> page, @Param(Constants.WRAPPER)Wrapper<BiddingPriceExamine> wrapper);

}
