/*
 * Tests payment records and their payee detail lines. It covers saving with details, the
 * already-appropriated amount derived from earlier payments, project totals and the printable
 * approval form. It also covers recalculation for one project or all, and export and import
 * through both endpoints. pay() is the common entry: it saves one payment with a single detail
 * line and returns the new id from the response. stored() reads AMOUNT_APPROPRIATED_ ordered by
 * register date, so list index 0, 1 and 2 follow the payments' dates.
 */
package com.alrania.cqxy.processManagermant.progress;

import com.alrania.cqxy.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** 工程支付与本次拨款明细 */
class ProgressManageApiTest extends ApiTest {
    private static final String P = "/biz/processManagement/progressManage/v1/";
    private static final String D = "/biz/processManagement/progressManageDefinite/v1/";

    /**
     * The payee unit name embeds the amount so that rows can be told apart; every payment sends a
     * totalInvestment of 1000.
     */
    private String pay(String projectId, String date, int amount) throws Exception {
        ObjectNode body = JSON.createObjectNode().put("projectId", projectId).put("registerDate", date).put("purpose", "1")
                .put("payeeAmountTotal", amount).put("totalInvestment", 1000).put("registerPersonName", "收款单位" + amount)
                .put("registerPersonId", "开户行").put("handlerPerson", "6222");
        body.putArray("definiteInfo").addObject().put("payeeUnit", "收款单位" + amount).put("payeeAmount", amount);
        JsonNode answer = post(P + "save", body);
        assertTrue(answer.path("state").asBoolean(), answer.toString());
        return answer.path("value").path("id").asText();
    }

    /**
     * An empty registerDate is sent as-is; the test below expects it to count every payment of the
     * project.
     */
    private BigDecimal appropriated(String projectId, String date) throws Exception {
        return post(P + "getAppropriatedl", JSON.createObjectNode().put("projectId", projectId).put("registerDate", date)).path("value").decimalValue();
    }

    private List<BigDecimal> stored(String projectId) {
        return jdbc.queryForList("SELECT AMOUNT_APPROPRIATED_ FROM BIZ_PROGRESS_MANAGE WHERE PROJECT_ID_ = ? ORDER BY REGISTER_DATE_", BigDecimal.class, projectId);
    }

    @Test
    void paymentJobs() throws Exception {
        String p = project("支付项目");
        pay(p, "2024-01-10", 100);
        String second = pay(p, "2024-02-10", 200);
        String third = pay(p, "2024-03-10", 300);
        // Payments of 100, 200 and 300 fall in January, February and March; up to 2024-02-10
        // inclusive, the total is 100 + 200 = 300.
        assertEquals(0, new BigDecimal(300).compareTo(appropriated(p, "2024-02-10")));
        assertEquals(0, new BigDecimal(600).compareTo(appropriated(p, "")));
        JsonNode detail = post(P + "detail/" + second, "").path("value");
        assertEquals(1, detail.path("definiteInfo").size());
        assertEquals("支付项目", detail.path("projectInfo").path("projectName").asText());
        // 修改时重算已拨款额：同项目审批日期及以前的其它支付
        ((ObjectNode) post(P + "detail/" + third, "").path("value")).put("remarks", "改");
        // Re-saving the third payment's detail recalculates its stored amount as 100 + 200 = 300,
        // the earlier payments without itself.
        assertTrue(post(P + "save", post(P + "detail/" + third, "").path("value")).path("state").asBoolean());
        assertEquals(0, new BigDecimal(300).compareTo(stored(p).get(2)));
        assertEquals(3, post(P + "page", filter("[{\"property\":\"pm.ID_\",\"value\":\"" + p + "\",\"operation\":\"EQUAL\"}]")).path("value").path("rows").size());
        JsonNode total = post(P + "getProgressManageTotalByProjectId", JSON.createObjectNode().put("projectId", p)).path("value");
        assertEquals("60%", total.path("measurementData").asText());
        assertEquals(0, new BigDecimal(400).compareTo(total.path("outputValue").decimalValue()));
        assertFalse(get(P + "getProgressManageByProjectId/" + p).path("value").path("registerPersonName").asText().isEmpty());
        // 300000.5 exercises the form's currency format: a thousands separator and two decimals
        // give ￥300,000.50.
        jdbc.update("UPDATE BIZ_PROGRESS_MANAGE SET TOTAL_INVESTMENT_ = 300000.5 WHERE ID_ = ?", third);
        // The approval form is an .xls file, so it is read with HSSFWorkbook at fixed cell
        // positions.
        byte[] xls = mvc.perform(MockMvcRequestBuilders.get(P + "exportApprovalForm").param("id", third)).andReturn().getResponse().getContentAsByteArray();
        HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
        assertEquals("支付项目", sheet.getRow(2).getCell(5).getStringCellValue());
        assertEquals("￥300,000.50", sheet.getRow(3).getCell(5).getStringCellValue());
        assertEquals("￥300.00", sheet.getRow(12).getCell(23).getStringCellValue());
        assertEquals("分", sheet.getRow(13).getCell(28).getStringCellValue());
        assertTrue(form(P + "delete", "ids", second).path("state").asBoolean());
        assertEquals("该ID没有对应数据", post(P + "detail/" + second, "").path("message").asText());
        // After deleting the 200 payment, the total is 100 + 300 = 400.
        assertEquals(0, new BigDecimal(400).compareTo(appropriated(p, "")));
    }

    @Test
    void recalculation() throws Exception {
        String p = project("重算项目");
        pay(p, "2024-01-10", 100);
        pay(p, "2024-02-10", 200);
        pay(p, "2024-03-10", 300);
        jdbc.update("UPDATE BIZ_PROGRESS_MANAGE SET AMOUNT_APPROPRIATED_ = NULL WHERE PROJECT_ID_ = ?", p);
        form(P + "recalManage", "projectId", p);
        // Each payment stores the sum of the payments dated before it: 0, 100 and 100 + 200 = 300,
        // printed at scale 4.
        assertEquals("[0.0000, 100.0000, 300.0000]", stored(p).toString());
        // 不传项目：所有项目（少于4个也可）在线程池中重算
        jdbc.update("UPDATE BIZ_PROGRESS_MANAGE SET AMOUNT_APPROPRIATED_ = NULL WHERE PROJECT_ID_ = ?", p);
        form(P + "recalManage");
        // Without a project id, the recalculation runs in a thread pool; the test polls up to 50
        // times at 100 ms until no null is left.
        for (int i = 0; i < 50 && stored(p).contains(null); i++) {
            Thread.sleep(100);
        }
        assertEquals("[0.0000, 100.0000, 300.0000]", stored(p).toString());
    }

    @Test
    void exportThenImport() throws Exception {
        String p = project("支付导出项目"), q = project("支付导入项目");
        pay(p, "2024-01-10", 100);
        byte[] xlsx = download(P + "exportDataToExcel", filter("[{\"property\":\"pm.ID_\",\"value\":\"" + p + "\",\"operation\":\"EQUAL\"}]"));
        // The 100 payment exported from one project is imported into the other, whose total must
        // then be 100.
        upload(P + "importExcelData", xlsx, "projectId", q, "contractId", "c1");
        assertEquals(0, new BigDecimal(100).compareTo(appropriated(q, "")));
        for (String u : new String[]{P, D}) {
            // An unreadable file must fail on both the payment and the detail import endpoints.
            assertThrows(Exception.class, () -> upload(u + "importExcelData", "x".getBytes(), "projectId", q, "contractId", "c1", "progressManageId", "m"));
        }
        assertThrows(Exception.class, () -> upload(P + "importExcelData", xlsx, "projectId", "无此项目", "contractId", "c1"));
        // An import into an unknown project must throw and leave no row behind.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM BIZ_PROGRESS_MANAGE WHERE PROJECT_ID_ = '无此项目'", Integer.class));
    }

    /** 空字符串ID为新增；总投资为 0.0000 时计量数据为“-”；无收款金额的审批单也能导出 */
    @Test
    void emptyIdZeroInvestmentNoPayeeAmount() throws Exception {
        String p = project("空ID项目");
        jdbc.update("UPDATE BIZ_PROJECT_MANAGEMENT SET PROJECT_MONEY_ = 0 WHERE ID_ = ?", p);
        // An empty-string id is treated as a new record, so exactly one row is stored.
        String id = post(P + "save", JSON.createObjectNode().put("id", "").put("projectId", p).put("payeeAmountTotal", 100)).path("value").path("id").asText();
        assertEquals(1, stored(p).size());
        assertEquals("-", post(P + "getProgressManageTotalByProjectId", JSON.createObjectNode().put("projectId", p)).path("value").path("measurementData").asText());
        jdbc.update("UPDATE BIZ_PROGRESS_MANAGE SET PAYEE_AMOUNT_TOTAL_ = NULL WHERE ID_ = ?", id);
        // A payment with a null payee amount must still export with HTTP 200.
        assertEquals(200, mvc.perform(MockMvcRequestBuilders.get(P + "exportApprovalForm").param("id", id)).andReturn().getResponse().getStatus());
    }

    @Test
    void definiteJobs() throws Exception {
        String id = pay(project("明细支付项目"), "2024-01-10", 100);
        assertEquals("添加成功", post(D + "save", JSON.createObjectNode().put("progressManageId", id).put("payeeUnit", "乙").put("payeeAmount", 5)).path("message").asText());
        String byPayment = filter("[{\"property\":\"bcm.PROGRESS_MANAGE_ID_\",\"value\":\"" + id + "\",\"operation\":\"EQUAL\"}]");
        JsonNode rows = post(D + "page", byPayment).path("value").path("rows");
        // pay() already saved one detail line, so after adding one more the page has 2.
        assertEquals(2, rows.size());
        assertEquals(id, rows.get(0).path("progressManageInfo").path("id").asText());
        byte[] xlsx = download(D + "exportDataToExcel", byPayment);
        JsonNode read = upload(D + "readExcelData", xlsx).path("value");
        // readExcelData only parses the file: it returns 2 lines, and the count stays 2 until the
        // import below adds them, giving 4.
        assertEquals(2, read.size());
        assertFalse(read.get(0).path("payeeUnit").asText().isEmpty());
        upload(D + "importExcelData", xlsx, "progressManageId", id);
        assertEquals(4, post(D + "page", byPayment).path("value").path("rows").size());
        String one = rows.get(0).path("id").asText();
        assertTrue(post(D + "detail/" + one, "").path("state").asBoolean());
        assertTrue(form(D + "delete", "ids", one).path("state").asBoolean());
        assertEquals(3, post(D + "page", byPayment).path("value").path("rows").size());
    }
}
