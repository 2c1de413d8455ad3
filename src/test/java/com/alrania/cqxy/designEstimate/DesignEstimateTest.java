/*
 * Runs one set of jobs (save, edit, detail, page, delete, export then import, refused imports,
 * unknown ids) against the six cloned design-and-estimate controllers, one parameterized test per
 * job. MARKER picks, per controller, the field that save writes and that page, detail and the
 * Excel round trip must give back. Each test scopes its rows by the id that project() returns.
 * preliminaryDesign has no MARKER entry, so it appears only in tests that never call save. The
 * last test calls EstimateManager directly and traces how payment rows add up to a yearly
 * estimate.
 */
package com.alrania.cqxy.designEstimate;

import com.alrania.cqxy.ApiTest;
import com.alrania.cqxy.designEstimate.manager.EstimateManager;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.beans.factory.annotation.Autowired;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** The six design-and-estimate controllers are clones: each job is tested on every one of them. */
class DesignEstimateTest extends ApiTest {
    /** controller name -> an @Excel field that export and import carry */
    private static final Map<String, String> MARKER = new HashMap<>();
    static {
        // Keys must match the @ValueSource names exactly, because save and the asserts look the
        // field up by controller name.
        MARKER.put("aquaticProtection", "name");
        MARKER.put("constructionDrawing", "name");
        MARKER.put("constructionDrawingDesign", "designUnit");
        MARKER.put("environmentalAssessment", "name");
        MARKER.put("estimate", "establishmentRemarks");
        MARKER.put("geologicalProspecting", "geologicalProspectingUnit");
    }

    /**
     * Used only by the estimate test, which calls the manager without going through HTTP.
     */
    @Autowired
    private EstimateManager estimateManager;

    private static String url(String name, String job) {
        // For example, url("estimate", "page") gives "/biz/designEstimate/estimate/v1/page".
        return "/biz/designEstimate/" + name + "/v1/" + job;
    }

    /**
     * A null id makes a create and expects 添加成功; any id makes an update and expects 修改成功. It
     * returns the id it was given, so after a create the caller reads the new id from the page.
     */
    private String save(String name, String projectId, String id, String marker) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("projectId", projectId);
        body.put("documentNumber", "WH-" + marker);
        body.put(MARKER.get(name), marker);
        Map<String, Object> file = new HashMap<>();
        file.put("name", "批复.pdf");
        file.put("url", "http://localhost/static/pdf/a.pdf");
        // One attachment is sent on both the create and the edit, and detail must still report
        // one, so an edit replaces the attachment list rather than adding to it.
        body.put("accessoryInfo", new Object[]{file});
        JsonNode answer = post(url(name, "save"), body);
        // The full answer is the failure message, so a refused save shows the server's reason.
        assertTrue(answer.path("state").asBoolean(), answer.toString());
        assertEquals(id == null ? "添加成功" : "修改成功", answer.path("message").asText());
        return id;
    }

    private JsonNode rows(String name, String projectId) throws Exception {
        return post(url(name, "page"), filter("[{\"property\":\"pm.ID_\",\"value\":\"" + projectId + "\",\"operation\":\"EQUAL\"}]"))
                .path("value").path("rows");
    }

    @ParameterizedTest
    @ValueSource(strings = {"aquaticProtection", "constructionDrawing", "constructionDrawingDesign", "environmentalAssessment", "estimate", "geologicalProspecting"})
    void saveEditDetailAndPage(String name) throws Exception {
        String pid = project("设计项目-" + name);
        save(name, pid, null, "甲");
        JsonNode row = rows(name, pid).get(0);
        assertEquals(1, rows(name, pid).size());
        assertEquals("甲", row.path(MARKER.get(name)).asText());
        assertEquals("设计项目-" + name, row.path("projectInfo").path("projectName").asText());
        String id = row.path("id").asText();
        // Saving with the id edits in place: the marker changes to 乙 while the page still holds
        // one row.
        save(name, pid, id, "乙");
        JsonNode detail = post(url(name, "detail/" + id), "");
        assertTrue(detail.path("state").asBoolean());
        assertEquals("乙", detail.path("value").path(MARKER.get(name)).asText());
        assertEquals(1, detail.path("value").path("accessoryInfo").size());
        assertEquals(1, rows(name, pid).size());
    }

    @ParameterizedTest
    @ValueSource(strings = {"aquaticProtection", "constructionDrawing", "constructionDrawingDesign", "environmentalAssessment", "estimate", "geologicalProspecting"})
    void deleteRemovesTheRows(String name) throws Exception {
        String pid = project("删除项目");
        save(name, pid, null, "一");
        save(name, pid, null, "二");
        JsonNode rows = rows(name, pid);
        assertEquals(2, rows.size());
        // Both ids go comma-joined in one ids field, so a single delete call must remove two rows.
        JsonNode answer = form(url(name, "delete"), "ids", rows.get(0).path("id").asText() + "," + rows.get(1).path("id").asText());
        assertTrue(answer.path("state").asBoolean());
        assertEquals(0, rows(name, pid).size());
    }

    @ParameterizedTest
    @ValueSource(strings = {"aquaticProtection", "constructionDrawing", "constructionDrawingDesign", "environmentalAssessment", "estimate", "geologicalProspecting"})
    void exportThenImportTheFile(String name) throws Exception {
        String pid = project("导出项目");
        save(name, pid, null, "导出一");
        save(name, pid, null, "导出二");
        // The export is filtered to the source project, so the file holds exactly the two rows
        // saved above.
        byte[] xlsx = download(url(name, "exportDataToExcel"), filter("[{\"property\":\"pm.ID_\",\"value\":\"" + pid + "\",\"operation\":\"EQUAL\"}]"));
        assertTrue(xlsx.length > 0);
        String target = project("导入项目");
        // The rows land under the projectId sent with the upload, not under the project they were
        // exported from, so the target's page shows two.
        assertEquals("导入成功", upload(url(name, "importExcelData"), xlsx, "projectId", target).path("message").asText());
        JsonNode rows = rows(name, target);
        assertEquals(2, rows.size());
        assertTrue(rows.toString().contains("导出一") && rows.toString().contains("导出二"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"aquaticProtection", "constructionDrawing", "constructionDrawingDesign", "environmentalAssessment", "estimate", "geologicalProspecting", "preliminaryDesign"})
    void importOfNoWorkbookIsRefused(String name) {
        String pid = project("导入失败项目");
        // "x" is not a workbook at all, and the upload must throw rather than answer with a false
        // state.
        assertThrows(Exception.class, () -> upload(url(name, "importExcelData"), "x".getBytes(), "projectId", pid));
    }

    @Test
    void preliminaryDesignIsPagedAndShownInTheApprovalLedger() throws Exception {
        String pid = project("初步设计项目" + UUID.randomUUID());
        jdbc.update("UPDATE BIZ_PROJECT_MANAGEMENT SET PROJECT_TYPE_ = '1' WHERE ID_ = ?", pid);
        // Two approvals with different dates; the ledger below must show the later-dated one.
        for (String day : new String[]{"2024-03-01", "2024-05-02"}) {
            JsonNode saved = post(url("preliminaryDesign", "save"), "{\"projectId\":\"" + pid + "\",\"documentNumber\":\"CBSJ-" + day + "\",\"establishmentDate\":\"" + day + "\"}");
            assertEquals("添加成功", saved.path("message").asText(), saved.toString());
        }
        JsonNode rows = rows("preliminaryDesign", pid);
        assertEquals(2, rows.size());
        JsonNode detail = post(url("preliminaryDesign", "detail/" + rows.get(0).path("id").asText()), "");
        assertEquals(rows.get(0).path("documentNumber").asText(), detail.path("value").path("documentNumber").asText());
        JsonNode ledger = post("/biz/ledger/approvalLedger/v1/page", filter("[{\"property\":\"ID_\",\"value\":\"" + pid + "\",\"operation\":\"EQUAL\"}]"));
        // The ledger cell is the document number, two spaces, then the date written as
        // year年month月day日 with no leading zeros, so the document number CBSJ-2024-05-02 with that
        // date gives "CBSJ-2024-05-02  2024年5月2日".
        assertEquals("CBSJ-2024-05-02  2024年5月2日", ledger.at("/value/data/0/preliminaryDesignDT").asText(), ledger.toString());
    }

    @Test
    void importOfTheExportKeepsTheProspectingDate() throws Exception {
        String pid = project("日期项目"), target = project("日期导入");
        post(url("geologicalProspecting", "save"), "{\"projectId\":\"" + pid + "\",\"prospectingDate\":\"2024-03-02\"}");
        byte[] xlsx = download(url("geologicalProspecting", "exportDataToExcel"), filter("[{\"property\":\"pm.ID_\",\"value\":\"" + pid + "\",\"operation\":\"EQUAL\"}]"));
        upload(url("geologicalProspecting", "importExcelData"), xlsx, "projectId", target);
        // The date comes back through Excel as the same ISO text, with no time part added.
        assertEquals("2024-03-02", rows("geologicalProspecting", target).get(0).path("prospectingDate").asText());
    }

    @ParameterizedTest
    @ValueSource(strings = {"aquaticProtection", "constructionDrawing", "constructionDrawingDesign", "environmentalAssessment", "estimate", "geologicalProspecting", "preliminaryDesign"})
    void unknownIdHasNoDetail(String name) throws Exception {
        // A random UUID never matches a saved row, so every controller must answer with the
        // not-found message.
        JsonNode answer = post(url(name, "detail/" + UUID.randomUUID()), "");
        assertFalse(answer.path("state").asBoolean());
        assertEquals("该ID没有对应数据", answer.path("message").asText());
    }

    @Test
    void exportOfNothingAndSaveWithoutProjectAreRefused() {
        String none = filter("[{\"property\":\"pm.ID_\",\"value\":\"none\",\"operation\":\"EQUAL\"}]");
        // The value "none" matches no project, so the export has no rows and the call throws with
        // the server's message in its text.
        Exception e = assertThrows(Exception.class, () -> download(url("estimate", "exportDataToExcel"), none));
        assertTrue(e.getMessage().contains("没有要导出的的数据"));
        // A save without projectId is refused by throwing, and the message names the missing
        // project ID.
        e = assertThrows(Exception.class, () -> post(url("estimate", "save"), "{\"name\":\"无项目\"}"));
        assertTrue(e.getMessage().contains("项目ID不能为空"));
    }

    /**
     * Rows go straight into BIZ_PROGRESS_MANAGE. For 2024: purpose 1 counts at three quarters,
     * 1000 × 0.75 = 750, plus purpose 2 at full, 200, gives 950. The IS_DELE_ '1' row of 999 is
     * never counted. A blank year adds the 2023 row as well, 750 + 200 + 300 = 1250. A year with
     * no rows gives zero, not null.
     */
    @Test
    void estimateSumsTheYearsPaymentsWithEngineeringAtThreeQuarters() {
        String pid = project("投资项目");
        String sql = "INSERT INTO BIZ_PROGRESS_MANAGE (ID_, PROJECT_ID_, PURPOSE_, PAYEE_AMOUNT_TOTAL_, YEAR_, IS_DELE_) VALUES (?, ?, ?, ?, ?, ?)";
        jdbc.update(sql, UUID.randomUUID().toString(), pid, "1", 1000, 2024, "0");
        jdbc.update(sql, UUID.randomUUID().toString(), pid, "2", 200, 2024, "0");
        jdbc.update(sql, UUID.randomUUID().toString(), pid, "2", 300, 2023, "0");
        jdbc.update(sql, UUID.randomUUID().toString(), pid, "2", 999, 2024, "1");
        // compareTo ignores scale, so 950 and 950.00 both pass where equals would not.
        assertEquals(0, new BigDecimal("950").compareTo(estimateManager.getEstimate(pid, "2024")));
        assertEquals(0, new BigDecimal("1250").compareTo(estimateManager.getEstimate(pid, "")));
        assertEquals(0, BigDecimal.ZERO.compareTo(estimateManager.getEstimate(pid, "2020")));
    }
}
