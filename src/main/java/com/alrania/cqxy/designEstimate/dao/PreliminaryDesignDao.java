package com.alrania.cqxy.designEstimate.dao;

import com.alrania.cqxy.designEstimate.model.PreliminaryDesign;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
* <p>描述：初步设计表 dao接口</p>
* <p>方法：1.创建 2.删除 3.修改 4.查询 5.查询全部 6.分页查询</p>
*/

public interface PreliminaryDesignDao extends BaseMapper<PreliminaryDesign> {

    /**
     * 根据id查询
     * @param id 主键
     * */
    PreliminaryDesign getById(@Param("id") String id);
    /**
     * 查询全部-分页
     * @param queryWrapper 封装的查询条件
     * @param page 分页条件
     * @return 初步设计列表
     */
    IPage<PreliminaryDesign> queryAllByPage(IPage<PreliminaryDesign> page, @Param("ew") Wrapper<PreliminaryDesign> queryWrapper);
}
