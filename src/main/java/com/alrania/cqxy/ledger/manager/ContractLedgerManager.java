/*
 * Declares the contract-ledger service. It offers a filtered page query returning a key-value map,
 * an export to the HTTP response, and one update call that takes a ContractKeeperVo.
 */
package com.alrania.cqxy.ledger.manager;

import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.ledger.vo.ContractKeeperVo;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface ContractLedgerManager {

    Map<String, Object> queryByPage(QueryFilter<Contract> contractQueryFilter);

    void exportDataToExcel(QueryFilter<Contract> contractQueryFilter, HttpServletResponse response) throws IOException;

    void updateContractReceiverById(ContractKeeperVo reqVo);
}
