/*
 * Creates records through the contract, progress payment, change and bidding endpoints, then reads
 * them back through the matching ledger endpoints' page, list and Excel export. Every ledger query
 * is limited to one project through a table-aliased project column, so totals count only this
 * test's rows. The exported sheet text is searched with '|' around values, so a match can be
 * pinned to whole cells. The bidding ledger reads the treaty text from the project's contract, so
 * that test creates a contract first.
 */
package com.alrania.cqxy.ledger;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Contract, pay, change and bidding ledgers (built from the records of those modules).
 */
class BusinessLedgerTest extends LedgerTestBase {

    /**
     * Posts the contract wrapped under a "contract" key, then reads its id by SQL. queryForObject
     * needs exactly one row, so each project may hold only one contract.
     */
    private String contract(String projectId, String name) throws Exception {
        Map<String, Object> contract = new HashMap<>();
        contract.put("projectId", projectId);
        contract.put("name", name);
        contract.put("type", "1");
        contract.put("typeValue", "施工合同");
        contract.put("secondParty", "中标建设公司");
        contract.put("contractAmount", "1000000");
        contract.put("treatyContents", "按月支付");
        post("/biz/contract/v1/save", "{\"contract\":" + JSON.writeValueAsString(contract) + "}");
        return jdbc.queryForObject("SELECT ID_ FROM BIZ_CONTRACT WHERE PROJECT_ID_ = ?", String.class, projectId);
    }

    @Test
    void contractPageExportAndReceiver() throws Exception {
        String pid = project("合同台账项目");
        String id = contract(pid, "合同台账施工合同");
        JsonNode page = post("/biz/ledger/contractLedger/v1/page", eq("bc.PROJECT_ID_", pid)).get("value");
        assertEquals(1, page.get("total").asInt());
        assertEquals("合同台账施工合同", page.at("/data/0/name").asText());
        assertTrue(sheet(download("/biz/ledger/contractLedger/v1/exportDataToExcel", eq("bc.PROJECT_ID_", pid))).contains("合同台账施工合同"));
        // Updating the receiver answers with the contract id as value, and the column is then
        // checked directly in the table.
        assertEquals(id, post("/biz/ledger/contractLedger/v1/updateContractReceiverById", "{\"id\":\"" + id + "\",\"contractReceiver\":\"张三\"}").get("value").asText());
        assertEquals("张三", jdbc.queryForObject("SELECT CONTRACT_RECEIVER_ FROM BIZ_CONTRACT WHERE ID_ = ?", String.class, id));
    }

    @Test
    void payPageAndExport() throws Exception {
        String pid = project("支付台账项目");
        String cid = contract(pid, "支付台账合同");
        Map<String, Object> pay = new HashMap<>();
        pay.put("projectId", pid);
        pay.put("contractId", cid);
        pay.put("purpose", "1");
        pay.put("year", 2022);
        pay.put("month", 6);
        pay.put("payeeAmountTotal", 3000);
        // The pay body is posted as a map; year and month go as numbers and come back as numbers
        // in the pay ledger row.
        post("/biz/processManagement/progressManage/v1/save", pay);
        JsonNode page = post("/biz/ledger/pay/v1/page", eq("bpm.PROJECT_ID_", pid)).get("value");
        assertEquals(1, page.get("total").asInt());
        JsonNode row = page.at("/rows/0");
        assertEquals("支付台账项目", row.get("projectName").asText());
        assertEquals("支付台账合同", row.get("contractName").asText());
        assertEquals(2022, row.get("year").asInt());
        assertEquals(6, row.get("month").asInt());
        // Compared as a double, so 3000 and 3000.0 both pass.
        assertEquals(3000, row.get("payeeAmountTotal").asDouble());
        assertTrue(sheet(download("/biz/ledger/pay/v1/exportDataToExcel", eq("bpm.PROJECT_ID_", pid))).contains("支付台账合同"));
    }

    @Test
    void changeExport() throws Exception {
        String pid = project("变更台账项目");
        post("/biz/processManagement/changeManagement/v1/save",
                "{\"projectId\":\"" + pid + "\",\"changeName\":\"基础加深\",\"changePrice\":12.5,\"changeDate\":\"2022-03-04\"}");
        String sheet = sheet(download("/biz/ledger/change/v1/exportDataToExcel", eq("bcm.PROJECT_ID_", pid)));
        // "|12.5|" needs a cell holding exactly 12.5, and "变更台账项目|" needs the project name to end
        // a cell.
        assertTrue(sheet.contains("变更台账项目|") && sheet.contains("基础加深") && sheet.contains("|12.5|"), sheet);
    }

    @Test
    void biddingPageListAndExport() throws Exception {
        String pid = project("招标台账项目");
        contract(pid, "招标台账合同");
        post("/biz/bidManagement/biddingManagement/v1/save", "{\"projectId\":\"" + pid + "\",\"documentNumber\":\"招标台账一标段\","
                + "\"bidWinner\":\"中标建设公司\",\"bidAmount\":\"1234500\",\"commencementDate\":\"2022-08-01\"}");
        JsonNode row = post("/biz/ledger/biddingLedger/v1/page", eq("bbm.PROJECT_ID_", pid)).at("/value/rows/0");
        assertEquals("招标台账项目", row.get("projectName").asText());
        assertEquals("123.45", row.get("bidAmount").asText());
        assertEquals("2022", row.get("year").asText());
        assertEquals("按月支付", row.get("treatyContents").asText());
        // The list endpoint returns the same rows under value.rows, here checked by document
        // number.
        assertEquals("招标台账一标段", post("/biz/ledger/biddingLedger/v1/list", eq("bbm.PROJECT_ID_", pid)).at("/value/rows/0/documentNumber").asText());
        String sheet = sheet(download("/biz/ledger/biddingLedger/v1/exportDataToExcel", eq("bbm.PROJECT_ID_", pid)));
        assertTrue(sheet.contains("招标台账一标段") && sheet.contains("123.45"), sheet);
    }
}
