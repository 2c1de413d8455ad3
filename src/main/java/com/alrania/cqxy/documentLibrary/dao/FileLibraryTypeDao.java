/*
 * MyBatis-Plus mapper for FileLibraryType rows that adds, beyond the inherited CRUD, a status
 * update keyed on a code, a lookup by parent code and a paged child-node query.
 */
package com.alrania.cqxy.documentLibrary.dao;

import com.alrania.cqxy.documentLibrary.model.FileLibraryType;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (FileLibraryType)表数据库访问层
 *
 */
public interface FileLibraryTypeDao extends BaseMapper<FileLibraryType>{
     /**
      * Returns the number of rows affected, as MyBatis int-returning update statements do.
      */
     int updateChildNodeStatus(@Param("code") String code, @Param("status") String status);

     /**
      * The argument is bound as "pCode" in the mapped statement, not as "code".
      */
     List<FileLibraryType> getByParentCode(@Param("pCode")String code);

     /**
      * Conditions come from the wrapper bound as "ew".
      */
     IPage<FileLibraryType> queryChildNodeByPage(IPage<FileLibraryType> page,@Param("ew") Wrapper<FileLibraryType> queryWrapper);
}
