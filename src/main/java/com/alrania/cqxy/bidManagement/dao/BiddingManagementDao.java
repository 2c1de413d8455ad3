package com.alrania.cqxy.bidManagement.dao;

import com.alrania.cqxy.bidManagement.model.BiddingManagement;
import com.alrania.cqxy.statistics.vo.StatisticsVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Constants;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 拟建项目-招投标情况表 Dao接口
 *
 *
 */
public interface BiddingManagementDao extends BaseMapper<BiddingManagement> {

    /**
     * 通过ID获取拟建项目-招投标情况表信息
     *
     * @param id 拟建项目-招投标情况表ID
     * @return 拟建项目-招投标情况表
 */
BiddingManagement getById(@Param("id") String id);

    /**
     * 添加或保存拟建项目-招投标情况表
     *
     * @param entity 拟建项目-招投标情况表
     * @return 影响行
     */
    int saveEntity(@Param("entity") BiddingManagement entity);

    /**
     * 列表
     *
     * @param page Mybatis plus page对象
     * @param wrapper 拟建项目-招投标情况表
     * @return 拟建项目-招投标情况表列表
     */
    IPage<BiddingManagement> queryAllByPage(IPage<BiddingManagement> page, @Param(Constants.WRAPPER)Wrapper<BiddingManagement> wrapper);

    /**
     * 根据积算类型统计金额投资
     *
     * @param statisticsVo
     * @return
     */
    List<Map<String,Object>> queryInvestment(@Param("statisticsVo") StatisticsVo statisticsVo);
}
