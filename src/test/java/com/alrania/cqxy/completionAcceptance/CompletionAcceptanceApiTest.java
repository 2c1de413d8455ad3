/*
 * Runs the shared acceptance round over the eight completion acceptance pages and checks what each
 * save leaves on the project: the status string, and for two pages the completion acceptance time.
 * Further tests cover joins with a contract row inserted directly, the search entry written on
 * save and dropped on delete, and failing imports, including a rolled-back settlement import.
 * Another covers an export with no matching rows.
 */
package com.alrania.cqxy.completionAcceptance;

import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 竣工验收模块 /biz/completionAcceptance/... 的八个页面 */
class CompletionAcceptanceApiTest extends AcceptanceCycleTest {
    private static final String CA = "/biz/completionAcceptance/";

    /**
     * Inserts a bare contract row straight into the table, bypassing the contract endpoints, and
     * answers its generated id.
     */
    private String contract(String projectId) {
        String id = UUID.randomUUID().toString().replace("-", "");
        jdbc.update("INSERT INTO BIZ_CONTRACT (ID_, PROJECT_ID_, NAME_) VALUES (?, ?, '施工合同')", id, projectId);
        return id;
    }

    @Test
    void drawings() throws Exception {
        assertEquals("12", status(cycle(CA + "AcceptanceDrawings/v1/", "BIZ_AcceptanceDrawings", "bupa", "\"sketch\":\"总图\",\"acceptanceDate\":\"2024-05-01\",")));
    }

    @Test
    void finalAccounts() throws Exception {
        String pid = cycle(CA + "acceptanceFinalAccounts/v1/", "biz_acceptance_final_accounts", "bafa",
                "\"contractId\":\"c1\",\"finalAccountsMoney\":12.5,\"finalAccountsDate\":\"2024-06-01\",", "contractId", "c1", "contractName", "决算合同");
        // The project status left by the round must be the string 14.
        assertEquals("14", status(pid));
        // A second save on the same project, carrying only projectId, must fail.
        assertThrows(Exception.class, () -> post(CA + "acceptanceFinalAccounts/v1/save", "{\"projectId\":\"" + pid + "\"}"));
    }

    @Test
    void finalTransfer() throws Exception {
        assertEquals("15", status(cycle(CA + "finalTransfer/v1/", "BIZ_ACCEPTANCE_FINAL_TRANSFER", "baft", "\"receiver\":\"张三\",")));
    }

    @Test
    void settlement() throws Exception {
        // Settlement passes the contract id and name as import parameters.
        assertEquals("13", status(cycle(CA + "acceptanceSettlement/v1/", "BIZ_ACCEPTANCE_SETTLEMENT", "bas",
                "\"contractId\":\"c2\",\"filingAuthorityRegistrant\":99.5,", "contractId", "c2", "contractName", "结算合同")));
        // 导入的行记下合同名称，创建人不被合同名称覆盖
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(1) FROM BIZ_ACCEPTANCE_SETTLEMENT WHERE CONTRACT_ID_ = 'c2' AND CONTRACT_NAME_ = '结算合同'"
                + " AND (CREATE_NAME_ IS NULL OR CREATE_NAME_ <> '结算合同')", Integer.class));
    }

    @Test
    void settlementJoinsContract() throws Exception {
        String pid = project("结算合同项目");
        String cid = contract(pid);
        post(CA + "acceptanceSettlement/v1/save", "{\"projectId\":\"" + pid + "\",\"contractId\":\"" + cid + "\"}");
        // bc.ID_ filters on the joined contract's id, and the page row must carry that contract's
        // name.
        String f = filter("[{\"property\":\"bc.ID_\",\"value\":\"" + cid + "\"}]");
        assertEquals("施工合同", post(CA + "acceptanceSettlement/v1/page", f).get("value").get("rows").get(0).get("contractInfo").get("name").asText());
        post(CA + "acceptanceFinalAccounts/v1/save", "{\"projectId\":\"" + pid + "\",\"contractId\":\"" + cid + "\"}");
        // Final accounts accept the same contract filter and find the one saved row.
        assertEquals(1, post(CA + "acceptanceFinalAccounts/v1/page", f).get("value").get("rows").size());
    }

    @Test
    void completionAcceptance() throws Exception {
        String pid = cycle(CA + "completionAcceptance/v1/", "biz_completion_acceptance", "bra", "\"name\":\"竣工\",\"completionAcceptanceDate\":\"2024-07-01\",");
        assertEquals("12", status(pid));
        // 竣工验收日期也写入项目
        assertNotNull(jdbc.queryForObject("SELECT COMPLETION_ACCEPTANCE_TIME_ FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", Object.class, pid));
    }

    @Test
    void preAcceptance() throws Exception {
        assertEquals("12", status(cycle(CA + "preAcceptance/v1/", "biz_pre_acceptance", "bpa", "\"sketch\":\"预验收\",\"acceptanceDate\":\"2024-04-01\",")));
    }

    @Test
    void recordAcceptance() throws Exception {
        String pid = cycle(CA + "recordAcceptance/v1/", "biz_record_acceptance", "bra", "\"documentNumber\":\"备-1\",\"completionAcceptanceDate\":\"2024-08-02\",");
        // Record acceptance also fills the project's completion acceptance time; its status is not
        // checked.
        assertNotNull(jdbc.queryForObject("SELECT COMPLETION_ACCEPTANCE_TIME_ FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", Object.class, pid));
    }

    @Test
    void recordAcceptanceSpecial() throws Exception {
        // For this page only the round itself is checked, with no status or project field.
        cycle(CA + "recordAcceptanceSpecial/v1/", "BIZ_RECORD_ACCEPTANCE_SPECIAL", "RecordAcceptanceSpecial", "\"docNumbe\":\"专-1\",\"acceptanceType\":\"2\",");
    }

    @Test
    void saveWritesSearchEntryAndDeleteDropsIt() throws Exception {
        String pid = project("检索项目");
        post(CA + "preAcceptance/v1/save", "{\"projectId\":\"" + pid + "\",\"sketch\":\"检索主题\"}");
        String id = jdbc.queryForObject("SELECT ID_ FROM biz_pre_acceptance WHERE PROJECT_ID_ = ?", String.class, pid);
        // The search entry carries the project's name, not the record's sketch.
        assertEquals("检索项目", jdbc.queryForObject("SELECT PROJECT_NAME_ FROM BIZ_GLOBAL_RETRIEVAL WHERE BIZ_DATA_ID_ = ? AND IS_DELE_ = '0'", String.class, id));
        post(CA + "preAcceptance/v1/delete?ids=" + id, "");
        // After the delete, no live entry (IS_DELE_ '0') remains for the record id.
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(1) FROM BIZ_GLOBAL_RETRIEVAL WHERE BIZ_DATA_ID_ = ? AND IS_DELE_ = '0'", Integer.class, id));
    }

    @Test
    void importOfNoWorkbookFails() throws Exception {
        String pid = project("导入" + UUID.randomUUID());
        for (String name : new String[]{"AcceptanceDrawings", "acceptanceFinalAccounts", "finalTransfer", "acceptanceSettlement",
                "completionAcceptance", "preAcceptance", "recordAcceptance", "recordAcceptanceSpecial"}) {
            // The contract parameters are sent to every page, so pages that do not use them must
            // still reject the one-byte upload.
            assertThrows(Exception.class, () -> upload(CA + name + "/v1/importExcelData", "x".getBytes(), "projectId", pid, "contractId", "c", "contractName", "n"));
        }
        // 结算：未知项目ID时保存后的检索项失败，导入整体回滚
        post(CA + "acceptanceSettlement/v1/save", "{\"projectId\":\"" + pid + "\",\"contractId\":\"c\"}");
        // A real exported workbook is used so that the failure comes from the unknown project
        // rather than from parsing.
        byte[] xlsx = download(CA + "acceptanceSettlement/v1/exportDataToExcel", filter("[{\"property\":\"pm.ID_\",\"value\":\"" + pid + "\"}]"));
        assertThrows(Exception.class, () -> upload(CA + "acceptanceSettlement/v1/importExcelData", xlsx, "projectId", "none", "contractId", "c", "contractName", "n"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(1) FROM BIZ_ACCEPTANCE_SETTLEMENT WHERE PROJECT_ID_ = 'none'", Integer.class));
    }

    @Test
    void exportWithoutDataFails() {
        // A filter matching no project must make the export fail rather than send an empty file.
        assertThrows(Exception.class, () -> download(CA + "preAcceptance/v1/exportDataToExcel", filter("[{\"property\":\"pm.ID_\",\"value\":\"none\"}]")));
    }
}
