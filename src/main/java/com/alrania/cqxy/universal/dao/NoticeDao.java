/*
 * MyBatis-Plus mapper for NoticeDTO that adds lookups beyond the inherited CRUD: a creation time
 * and a record count for a project in a caller-named table, an account and a limit time by id, and
 * a per-project report count.
 */
package com.alrania.cqxy.universal.dao;

import com.alrania.cqxy.universal.model.NoticeDTO;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 文件通知配置表 Mapper 接口
 * </p>
 */
public interface NoticeDao extends BaseMapper<NoticeDTO> {

    String getCreateTimeById(@Param("tableName") String tableName, @Param("projectId") String projectId);

    String getAccountById(@Param("id") String id);

    Integer getLimitTimeByCode(@Param("id") String id);

    Integer getCount(@Param("tableName") String tableName, @Param("projectId") String projectId);

    Integer getCountReport(@Param("projectId") String projectId);
}
