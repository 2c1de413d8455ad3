package com.alrania.cqxy.search.dao;

import com.alrania.cqxy.search.model.GlobalRetrieval;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * 档案全局检索Dao接口
 *
 */
public interface GlobalRetrievalDao extends BaseMapper < GlobalRetrieval> {


    /**
     * 档案全局检索-分页查询所有数据
     *
     * @param page  分页对象
     * @param wrapper  查询条件
     * @return 对象列表
     */
    IPage < GlobalRetrieval> queryAllByPage(IPage < GlobalRetrieval> page, @Param("ew") Wrapper < GlobalRetrieval> wrapper);

    /**
     * 档案全局检索-根据业务数据id查询数据
     * @param bizId 业务ID
     */
    GlobalRetrieval getByBizId(@Param("bizId") String bizId);

    /**
     * 档案全局检索-根据业务数据id和对应的类型删除数据
     * @param type 类型
     * @param id 业务ID
     */
    int remove(@Param("type") Integer type,@Param("id")  String id);

    /**
     * 档案全局检索-修改数据
     * @param data 检索数据
     */
    int update(@Param("data") GlobalRetrieval data);
}
