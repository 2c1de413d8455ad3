/*
 * Declares a single export for change-management records. A filter selects the data, the output
 * goes to the HTTP response, and IOException is propagated.
 */
package com.alrania.cqxy.ledger.manager;

import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.processManagermant.model.ChangeManagement;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public interface ChangeLedgerManager {

    void exportDataToExcel(QueryFilter<ChangeManagement> changeManagementQueryFilter, HttpServletResponse response) throws IOException;
}
