/*
 * MyBatis-Plus mapper for FileLibrary rows: it inherits the generic CRUD methods and adds one
 * paged query whose filter conditions come from a wrapper.
 */
package com.alrania.cqxy.documentLibrary.dao;

import com.alrania.cqxy.documentLibrary.model.FileLibrary;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * (FileLibrary)表数据库访问层
 *
 */
public interface FileLibraryDao extends BaseMapper<FileLibrary> {
    /**
     * The wrapper is bound as "ew", the name MyBatis-Plus uses to splice wrapper conditions into
     * mapped SQL, and the page object carries paging in and rows out.
     */
    IPage<FileLibrary> queryAllByPage(IPage<FileLibrary> page,@Param("ew") Wrapper<FileLibrary> queryWrapper);

}
