/*
 * Declares the bidding-ledger service. Filters are written against BiddingManagement records,
 * while page results come back as BiddingLedgerVo rows inside a PageList. The export writes to the
 * HTTP response and propagates IOException.
 */
package com.alrania.cqxy.ledger.manager;

import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.bidManagement.model.BiddingManagement;
import com.alrania.cqxy.ledger.vo.BiddingLedgerVo;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public interface BiddingLedgerManager {

    PageList<BiddingLedgerVo> queryByPage(QueryFilter<BiddingManagement> queryFilter);

    void exportDataToExcel(QueryFilter<BiddingManagement> queryFilter, HttpServletResponse response) throws IOException;
}
