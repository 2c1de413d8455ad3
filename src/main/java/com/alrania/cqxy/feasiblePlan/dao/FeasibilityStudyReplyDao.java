package com.alrania.cqxy.feasiblePlan.dao;

import com.alrania.cqxy.feasiblePlan.model.FeasibilityStudyReply;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
* <p>描述：可研批复表 dao接口</p>
*/

public interface FeasibilityStudyReplyDao extends BaseMapper<FeasibilityStudyReply> {

    /**
     * 根据id查询
     * @param id 主键
     * */
    FeasibilityStudyReply getById(@Param("id") String id);
    /**
     * 查询全部-分页
     * @param queryWrapper 封装的查询条件
     * @param page 分页条件
     * @return 可研批复列表
     */
    IPage<FeasibilityStudyReply> queryAllByPage(IPage<FeasibilityStudyReply> page, @Param("ew") Wrapper<FeasibilityStudyReply> queryWrapper);
}
