/*
 * Declares the payment-ledger service. It inherits generic manager operations on PayLedgerVo and
 * adds a filtered PageList query, an export to the HTTP response, and a payment total for one year
 * as BigDecimal.
 */
package com.alrania.cqxy.ledger.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.ledger.vo.PayLedgerVo;

import java.io.IOException;
import java.math.BigDecimal;

import javax.servlet.http.HttpServletResponse;

public interface PayLedgerManager extends BaseManager<PayLedgerVo> {

    PageList<PayLedgerVo> queryByPage(QueryFilter<PayLedgerVo> queryFilter);

    void exportDataToExcel(QueryFilter<PayLedgerVo> queryFilter, HttpServletResponse response) throws IOException;

    BigDecimal totalPayByYear(Integer year);
}
