package com.alrania.cqxy.projectManagement.dao;

import com.alrania.cqxy.projectManagement.model.DirectoryManagement;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 功能目录 Dao 接口
 * </p>
 *
 */
public interface DirectoryManagementDao extends BaseMapper<DirectoryManagement> {

    /**
     * 根据父级id获取目录
     * @param pCode
     * @return
     */
    List<DirectoryManagement> getByParentId(@Param("pCode") String pCode);

    /**
     * 分页查询
     * @param page
     * @param ew
     * @return
     */
    IPage<DirectoryManagement> queryChildNodeByPage(IPage<DirectoryManagement> page,@Param("ew") Wrapper<DirectoryManagement> ew);

    /**
     * 更改是否存在子节点
     * @param pCode
     * @param status
     * @return
     */
    int updateChildNodeStatus(@Param("pCode") String pCode,@Param("status") String status);

}
