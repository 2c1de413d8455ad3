package com.alrania.cqxy.designEstimate.dao;

import com.alrania.cqxy.designEstimate.model.EnvironmentalAssessment;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
* <p>描述：环评表 dao接口</p>
* <p>方法：1.创建 2.删除 3.修改 4.查询 5.查询全部 6.分页查询</p>
*/

public interface EnvironmentalAssessmentDao extends BaseMapper<EnvironmentalAssessment> {

    /**
     * 根据id查询
     * @param id 主键
     * */
    EnvironmentalAssessment getById(@Param("id") String id);
    /**
     * 查询全部-分页
     * @param queryWrapper 封装的查询条件
     * @param page 分页条件
     * @return 环评列表
     */
    IPage<EnvironmentalAssessment> queryAllByPage(IPage<EnvironmentalAssessment> page, @Param("ew") Wrapper<EnvironmentalAssessment> queryWrapper);
}
