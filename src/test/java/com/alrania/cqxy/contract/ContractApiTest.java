/*
 * Exercises the contract endpoints, whose save and detail bodies nest the contract, its items and
 * its attachments, plus the item endpoints and the administrative payment delete. The contract
 * helper creates contracts through save and finds them again by name and project. Tests cover
 * editing and logical delete, and an export re-imported into another project with a dictionary
 * entry for the type. They also cover visibility limited by receiver and role, zipped attachment
 * downloads, and the item page, read, import and delete calls.
 */
package com.alrania.cqxy.contract;

import com.alrania.cqxy.ApiTest;
import com.alrania.uc.api.impl.util.ContextUtil;
import com.alrania.uc.api.model.IUser;
import com.alrania.uc.api.model.User;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.jupiter.api.Assertions.*;

/** 合同、合同明细、行政缴费 */
class ContractApiTest extends ApiTest {
    private static final String C = "/biz/contract/v1/";
    private static final String I = "/biz/contract/item/v1/";

    /** saves a new contract with one item (and one attachment when url is given); answers the contract's id */
    private String contract(String projectId, String name, String receiver, String url) throws Exception {
        // The body is {contract, contractItem, accessoryInfo}, with one item of amount 600 against
        // a contract amount of 1000; accessoryInfo is added only when url is not null.
        ObjectNode vo = JSON.createObjectNode();
        vo.putObject("contract").put("projectId", projectId).put("name", name).put("type", "G1").put("typeValue", "施工合同")
                .put("contractNumber", "HT-" + name).put("contractAmount", "1000").put("contractReceiver", receiver);
        vo.putArray("contractItem").addObject().put("name", "土方").put("amount", 600);
        if (url != null) {
            vo.putArray("accessoryInfo").addObject().put("name", name + ".txt").put("suffix", "txt").put("fileSize", "5").put("url", url);
        }
        JsonNode answer = post(C + "save", vo);
        assertEquals("添加成功", answer.path("message").asText(), answer.toString());
        // queryForObject needs exactly one match, so each name may be used only once per project.
        return jdbc.queryForObject("SELECT ID_ FROM BIZ_CONTRACT WHERE NAME_ = ? AND PROJECT_ID_ = ?", String.class, name, projectId);
    }

    private JsonNode page(String projectId) throws Exception {
        return post(C + "page", filter("[{\"property\":\"pm.ID_\",\"value\":\"" + projectId + "\",\"operation\":\"EQUAL\"}]")).path("value").path("rows");
    }

    @Test
    void saveEditDetailPageDelete() throws Exception {
        String p = project("合同项目");
        String id = contract(p, "施工合同A", null, null);
        JsonNode vo = post(C + "detail/" + id, "").path("value");
        // The generated unique number must start with 施工合同.
        assertTrue(vo.path("contract").path("uniqueNumber").asText().startsWith("施工合同"));
        assertEquals(1, vo.path("contractItem").size());
        // The detail answer is edited in place and posted back, so it keeps the ids that make the
        // save an update.
        ObjectNode edit = (ObjectNode) vo;
        ((ObjectNode) edit.path("contract")).put("name", "施工合同B");
        edit.withArray("contractItem").addObject().put("name", "桥梁").put("amount", 400);
        assertEquals("修改成功", post(C + "save", edit).path("message").asText());
        JsonNode rows = page(p);
        assertEquals(1, rows.size());
        assertEquals("施工合同B", rows.get(0).path("contract").path("name").asText());
        // The edited contract keeps its first item and gains the second one.
        assertEquals(2, rows.get(0).path("contractItem").size());
        assertEquals("合同项目", rows.get(0).path("projectInfo").path("projectName").asText());
        // 逻辑删除：合同与明细都不再出现
        assertTrue(form(C + "delete", "ids", id).path("state").asBoolean());
        assertEquals(0, page(p).size());
        assertFalse(post(C + "detail/" + id, "").path("state").asBoolean());
        // Both items stay in the table flagged IS_DELE_ '1', so the contract delete is logical and
        // reaches its items.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM BIZ_CONTRACT_ITEM WHERE CONTRACT_ID_ = ? AND IS_DELE_ = '1'", Integer.class, id));
    }

    @Test
    void exportThenImport() throws Exception {
        // The entry is deleted before the insert so that later runs in the same in-memory
        // database, kept open by DB_CLOSE_DELAY=-1, still find exactly one G1 row.
        jdbc.update("DELETE FROM SYS_DICTIONARY WHERE TYPE_CODE_ = 'htgZ-htLb'");
        jdbc.update("INSERT INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES ('htgZ-htLb', 'G1', '施工合同', 1)");
        String p = project("导出项目"), q = project("导入项目");
        contract(p, "导出合同", null, null);
        byte[] xlsx = download(C + "exportDataToExcel", filter("[{\"property\":\"pm.ID_\",\"value\":\"" + p + "\",\"operation\":\"EQUAL\"}]"));
        // The imported contract must come back with type G1 and typeValue 施工合同, the pair held by
        // the dictionary row above.
        assertEquals("导入成功", upload(C + "importExcelData", xlsx, "projectId", q).path("message").asText());
        JsonNode c = page(q).get(0).path("contract");
        assertEquals("导出合同", c.path("name").asText());
        assertEquals("G1", c.path("type").asText());
        assertEquals("施工合同", c.path("typeValue").asText());
        for (String u : new String[]{C, I, "/biz/contract/fundPlan/v1/"}) {
            // All three import endpoints must reject a one-byte body.
            assertThrows(Exception.class, () -> upload(u + "importExcelData", "x".getBytes(), "projectId", q, "contractId", "c1"));
        }
        // An unknown project makes the import fail and leaves no contract behind.
        assertThrows(Exception.class, () -> upload(C + "importExcelData", xlsx, "projectId", "无此项目"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM BIZ_CONTRACT WHERE PROJECT_ID_ = '无此项目'", Integer.class));
    }

    @Test
    void nonAdministratorSeesOnlyContractsTheyReceive() throws Exception {
        String p = project("经办人项目");
        contract(p, "张三的合同", "张三", null);
        contract(p, "李四的合同", "李四", null);
        contract(p, "无经办人合同", null, null);
        IUser admin = ContextUtil.getCurrentUser();
        // A random account keeps each run's user row distinct.
        String account = "u" + UUID.randomUUID().toString().substring(0, 8);
        jdbc.update("INSERT INTO UC_USER (ID_, ACCOUNT_, FULLNAME_, USER_TYPE_) VALUES (?, ?, '张三', 2)", account, account);
        try {
            // Makes the new non-administrator the current user; it must see 2 of the 3 contracts.
            ContextUtil.setCurrentUser(new User(account, account, "张三", 2));
            assertEquals(2, page(p).size());
            jdbc.update("INSERT INTO UC_USER_ROLE (ACCOUNT_, ROLE_CODE_) VALUES (?, 'htgly')", account);
            // Granting role htgly widens the page to all 3 contracts.
            assertEquals(3, page(p).size());
        } finally {
            // Restored in finally so that a failed assertion does not leave the test user as the
            // current user.
            ContextUtil.setCurrentUser(admin);
        }
    }

    /** how many files the zip of downloadBatch holds (contractIds left out when null) */
    private int zipped(String projectId, String contractIds) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(C + "downloadBatch").param("projectId", projectId);
        // Unlike the ApiTest helpers, this sets no status expectation; the body is read as a zip
        // whatever status comes back.
        byte[] zip = mvc.perform(contractIds == null ? request : request.param("contractIds", contractIds)).andReturn().getResponse().getContentAsByteArray();
        int entries = 0;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Only file entries count, so folders in the archive do not change the total.
                entries += e.isDirectory() ? 0 : 1;
            }
        }
        return entries;
    }

    @Test
    void downloadBatchZipsAttachments() throws Exception {
        // A real temp file is used because the attachment url points to it through a file: URI.
        File f = File.createTempFile("htfj", ".txt");
        Files.write(f.toPath(), "hello".getBytes());
        String p = project("批量下载项目");
        String id = contract(p, "附件合同", null, f.toURI().toString());
        // Both contracts point at the same file, so the counts below reflect attachments, not
        // distinct files.
        contract(p, "另一合同", null, f.toURI().toString());
        assertEquals(1, zipped(p, id));
        // 合同id为空或不传：该项目下所有合同的附件
        assertEquals(2, zipped(p, ""));
        assertEquals(2, zipped(p, null));
    }

    @Test
    void itemJobs() throws Exception {
        String p = project("明细项目");
        String c = contract(p, "明细合同", null, null);
        ObjectNode item = JSON.createObjectNode().put("contractId", c).put("name", "钢筋").put("amount", 50);
        assertEquals("添加成功", post(I + "save", item).path("message").asText());
        String byContract = filter("[{\"property\":\"CONTRACT_ID_\",\"value\":\"" + c + "\",\"operation\":\"EQUAL\"}]");
        JsonNode rows = post(I + "page", byContract).path("value").path("rows");
        // 2 rows: the item saved with the contract by the helper and the one just added.
        assertEquals(2, rows.size());
        byte[] xlsx = download(I + "exportDataToExcel", byContract);
        // readExcelData parses the file and answers its two rows without storing them, as the
        // unchanged count on the next line shows.
        assertEquals(2, upload(I + "readExcelData", xlsx).path("value").size());
        assertEquals(2, post(I + "page", byContract).path("value").path("rows").size());
        upload(I + "importExcelData", xlsx, "contractId", c);
        // importExcelData stores the two rows under contract c, which gives 4.
        assertEquals(4, post(I + "page", byContract).path("value").path("rows").size());
        String itemId = rows.get(0).path("id").asText();
        assertTrue(post(I + "detail/" + itemId, "").path("state").asBoolean());
        assertTrue(form(I + "delete", "ids", itemId).path("state").asBoolean());
        assertFalse(post(I + "detail/" + itemId, "").path("state").asBoolean());
    }

    @Test
    void administrativePaymentDelete() throws Exception {
        String id = UUID.randomUUID().toString();
        jdbc.update("INSERT INTO biz_administrative_payment (ID_, PAYS_NAME_, PAYS_YEAR_, PAYS_VALUE_) VALUES (?, '规费', '2024', 10)", id);
        assertTrue(form("/biz/contract/administrativePayment/v1/delete", "ids", id).path("state").asBoolean());
        // Unlike contract items, which stay flagged after delete, the payment row is gone from the
        // table.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM biz_administrative_payment WHERE ID_ = ?", Integer.class, id));
    }
}
