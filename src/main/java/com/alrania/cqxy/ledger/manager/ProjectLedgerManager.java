/*
 * Declares the project-ledger service over project management records. It offers a collect call
 * returning rows of string key-value maps, a page query returning one key-value map, and an export
 * that may throw any checked exception.
 */
package com.alrania.cqxy.ledger.manager;

import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface ProjectLedgerManager {

    List<Map<String, String>> getCollect(QueryFilter<ProjectManagement> pageQueryFilter);

    Map<String, Object> getDataByPage(QueryFilter<ProjectManagement> queryFilter);

    void exportDatatoExcel(QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws Exception;
}
