/*
 * Declares the approval-ledger service over project management records. One call returns a
 * filtered page as a key-value map. The other writes filtered data to the HTTP response and can
 * throw IOException.
 */
package com.alrania.cqxy.ledger.manager;

import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface ApprovalLedgerManager {

    Map<String, Object> queryByPage(QueryFilter<ProjectManagement> projectManagementQueryFilter);

    void exportDataToExcel(QueryFilter<ProjectManagement> projectManagementQueryFilter, HttpServletResponse response) throws IOException;

}
