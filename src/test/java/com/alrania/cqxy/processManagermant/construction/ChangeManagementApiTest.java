/*
 * Runs the shared construction cycle for change management and checks what this page adds on top
 * of it. These additions are a generated change code, the contract id passed on import, a decimal
 * price, the contract details joined into page and detail, and the total of a project's change
 * prices.
 */
package com.alrania.cqxy.processManagermant.construction;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 施工管理-变更管理 /biz/processManagement/changeManagement/v1 */
class ChangeManagementApiTest extends ConstructionCycleTest {
    private static final String URL = "/biz/processManagement/changeManagement/v1/";

    @Test
    void cycleAndImportIntoContract() throws Exception {
        // The extra import parameters name a contract, and the imported row in the returned target
        // project must store that contract id.
        String target = cycle(URL, "BIZ_CHANGE_MANAGEMENT", "CHANGE_CODE_",
                "\"changeName\":\"桩基变更\",\"changeType\":\"1\",\"changePrice\":12.5,\"changeDate\":\"2024-04-02\",",
                "contractId", "HT-导入", "contractName", "施工合同");
        assertEquals("HT-导入", jdbc.queryForObject("SELECT CHANGE_CONTRACT_ID_ FROM BIZ_CHANGE_MANAGEMENT WHERE PROJECT_ID_ = ?", String.class, target));
        // 变更编号：BGGL+年月日+01
        String code = jdbc.queryForObject("SELECT CHANGE_CODE_ FROM BIZ_CHANGE_MANAGEMENT WHERE PROJECT_ID_ = ?", String.class, target);
        // The pattern uses today's date, so a run that crosses midnight can fail; \d{2,} also
        // accepts sequence numbers longer than two digits.
        assertTrue(code.matches("BGGL" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "\\d{2,}"), code);
        // compareTo ignores scale, so a stored 12.50 still equals 12.5.
        assertEquals(0, new BigDecimal("12.5").compareTo(jdbc.queryForObject(
                "SELECT CHANGE_PRICE_ FROM BIZ_CHANGE_MANAGEMENT WHERE PROJECT_ID_ = ?", BigDecimal.class, target)));
    }

    @Test
    void detailAndPageCarryContract() throws Exception {
        String pid = project("变更项目" + UUID.randomUUID());
        String cid = UUID.randomUUID().toString();
        // Inserts the contract directly so that save can reference it by changeContractId; page
        // and detail then join its name and number.
        jdbc.update("INSERT INTO BIZ_CONTRACT (ID_, PROJECT_ID_, CONTRACT_NUMBER_, NAME_) VALUES (?, ?, 'HT-001', '监理合同')", cid, pid);
        post(URL + "save", "{\"projectId\":\"" + pid + "\",\"changeContractId\":\"" + cid + "\",\"changePrice\":1}");
        JsonNode row = post(URL + "page", filter("[{\"property\":\"bcm.PROJECT_ID_\",\"value\":\"" + pid + "\"}]"))
                .get("value").get("rows").get(0);
        assertEquals("监理合同", row.get("contractInfo").get("name").asText());
        JsonNode detail = post(URL + "detail/" + row.get("id").asText(), "").get("value");
        assertEquals("HT-001", detail.get("contractInfo").get("contractNumber").asText());
        // isDele is "0" for a record that has not been deleted.
        assertEquals("0", detail.get("isDele").asText());
    }

    @Test
    void totalAmountSumsTheProjectsChanges() throws Exception {
        String pid = project("变更金额" + UUID.randomUUID());
        post(URL + "save", "{\"projectId\":\"" + pid + "\",\"changePrice\":1.5}");
        post(URL + "save", "{\"projectId\":\"" + pid + "\",\"changePrice\":2.25}");
        // The body is the bare project id, not JSON. 1.5 + 2.25 = 3.75, and an unknown project
        // yields zero rather than an error.
        assertEquals(0, new BigDecimal("3.75").compareTo(post(URL + "totalAmount", pid).decimalValue()));
        assertEquals(0, BigDecimal.ZERO.compareTo(post(URL + "totalAmount", "无此项目").decimalValue()));
    }
}
