package com.alrania.cqxy.designEstimate.dao;

import com.alrania.cqxy.designEstimate.model.Estimate;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Param;

/**
* <p>描述：概算表 dao接口</p>
* <p>方法：1.创建 2.删除 3.修改 4.查询 5.查询全部 6.分页查询</p>
*/

public interface EstimateDao extends BaseMapper<Estimate> {

    /**
     * 根据id查询
     * @param id 主键
     * */
    Estimate getById(@Param("id") String id);
    /**
     * 查询全部-分页
     * @param queryWrapper 封装的查询条件
     * @param page 分页条件
     * @return 概算列表
     */
    IPage<Estimate> queryAllByPage(IPage<Estimate> page, @Param("ew") Wrapper<Estimate> queryWrapper);
    /**
     * 查询项目某年度完成的投资额（单位：元），年度为空时查询累计
     * @param projectId 项目ID
     * @param year 年度
     * @return 投资额
     */
    BigDecimal getEstimate(@Param("projectId") String projectId, @Param("year") String year);
}
