/*
 * Declares the investment-ledger service over project management records. It offers a filtered
 * page query, an export that may throw any checked exception, and two per-year figures. One figure
 * is returned as a Hutool JSONObject, the other as a single BigDecimal.
 */
package com.alrania.cqxy.ledger.manager;

import cn.hutool.json.JSONObject;

import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;

import java.math.BigDecimal;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface InvestmentLedgerManager {

    Map<String, Object> queryByPage(QueryFilter<ProjectManagement> queryFilter);

    void exportDataToExcel(QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws Exception;

    JSONObject yearTotalInvest(Integer year);

    BigDecimal totalInvestByYear(Integer year);

}
