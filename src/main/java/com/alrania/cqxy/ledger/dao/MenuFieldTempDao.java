/*
 * Declares a MyBatis-Plus mapper for MenuFieldTemp rows, plus raw queries against a table whose
 * name is passed in at call time. These queries fetch rows by one or more ids, list a table's
 * column names and count rows. The SQL for these methods is bound outside this interface, so each
 * statement must use the parameter names declared here.
 */
package com.alrania.cqxy.ledger.dao;

import com.alrania.cqxy.ledger.model.MenuFieldTemp;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MenuFieldTempDao extends BaseMapper<MenuFieldTemp> {

    List<Object> getDataById(String tableName, String id, String del,
                             String projectId, String projectManagement,
                             @Param("map") Map map);

    List<LinkedHashMap<String, Object>> getDataByIds(String tableName, String id, String projectId, @Param("map") Map map);

    List<LinkedHashMap<String, Object>>  getDataByIdss(String tableName, String id, @Param("map") Map map);

    List<String> getColumnByTable(@Param("tableName") String tableName);

    int countNum(@Param("tableName") String tableName, @Param("del") String del, @Param("projectId") String projectId, @Param("projectManagement") String projectManagement);


}
