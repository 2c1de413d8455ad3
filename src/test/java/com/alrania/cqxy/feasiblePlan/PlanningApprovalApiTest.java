/*
 * Applies the shared CycleTest jobs to four planning permit endpoints under one base path:
 * engineering, land, use-land and site selection, each with its own table, alias and extra save
 * fields. The engineering tests add two checks: a save without a type stores type "1", and the
 * type is exported as its dictionary text and imported back as its code. The use-land test adds
 * two ledger checks: land money adds up over the records, and the approval ledger shows the
 * later-dated approval.
 */
package com.alrania.cqxy.feasiblePlan;

import com.alrania.cqxy.projectApproval.CycleTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 可研规划-规划许可：工程规划、土地、用地、选址 */
class PlanningApprovalApiTest extends CycleTest {
    private static final String P = "/biz/feasiblePlan/planningApproval/";
    /**
     * Column and JSON property of the remark field, shared by all four endpoints.
     */
    private static final String[] REMARK = {"ESTABLISHMENT_REMARKS_", "establishmentRemarks"};

    @Test
    void engineering() throws Exception {
        // cycle returns a project id, which is used to read TYPE_ back from that project's rows.
        String target = cycle(P + "engineering/v1/", "BIZ_PLANNING_ENGINEERING", "bpe", REMARK,
                "\"type\":\"1\",\"name\":\"工程规划许可\",\"documentNumber\":\"建字第1号\",", "PorjectPlanning");
        // MIN is used because that project may hold more than one engineering row.
        assertEquals("1", jdbc.queryForObject("SELECT MIN(TYPE_) FROM BIZ_PLANNING_ENGINEERING WHERE PROJECT_ID_ = ?", String.class, target));
        rejectsWithoutProject(P + "engineering/v1/");
        String pid = project("默认类型项目" + UUID.randomUUID());
        // The body holds only projectId, and the stored type must still be "1".
        post(P + "engineering/v1/save", "{\"projectId\":\"" + pid + "\"}");
        assertEquals("1", jdbc.queryForObject("SELECT TYPE_ FROM BIZ_PLANNING_ENGINEERING WHERE PROJECT_ID_ = ?", String.class, pid));
    }

    @Test
    void engineeringTypeIsDictionaryTextInExcel() throws Exception {
        // Adds code "2" with text 轨道 to the gcgh-lx dictionary, so the export has a text to write
        // for type 2.
        dict("gcgh-lx", "2", "轨道");
        String url = P + "engineering/v1/";
        String pid = project("工程规划项目" + UUID.randomUUID());
        post(url + "save", "{\"projectId\":\"" + pid + "\",\"type\":\"2\",\"proposedLocation\":\"渝北区\",\"constructionScale\":\"长2公里\"}");
        byte[] xlsx = download(url + "exportDataToExcel", filter("[{\"property\":\"pm.ID_\",\"value\":\"" + pid + "\"}]"));
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = wb.getSheetAt(0);
            StringBuilder text = new StringBuilder();
            for (Row row : sheet) {
                // Each cell is formatted as it would display and followed by '|', so the assertion
                // can match one whole cell value.
                row.forEach(cell -> text.append(new DataFormatter().formatCellValue(cell)).append('|'));
            }
            assertTrue(text.toString().contains("|轨道|"), text.toString());
        }
        String target = project("导入项目" + UUID.randomUUID());
        upload(url + "importExcelData", xlsx, "projectId", target);
        // The import turns the text 轨道 back into code "2".
        assertEquals("2", jdbc.queryForObject("SELECT TYPE_ FROM BIZ_PLANNING_ENGINEERING WHERE PROJECT_ID_ = ?", String.class, target));
        // 保存时同步项目的建设地点、建设规模，项目阶段进到规划
        assertEquals("渝北区", jdbc.queryForObject("SELECT PROJECT_ADDRESS_ FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", String.class, pid));
        assertEquals("4", jdbc.queryForObject("SELECT PROJECT_STATUS_ FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", String.class, pid));
    }

    @Test
    void land() throws Exception {
        cycle(P + "land/v1/", "BIZ_PLANNING_SELECTION_LAND", "bpsl", REMARK, "\"name\":\"划拨决定书\",\"code\":\"TD-1\",", "Land");
        rejectsWithoutProject(P + "land/v1/");
        hidesDeletedAndDisabled(P + "land/v1/", "BIZ_PLANNING_SELECTION_LAND", "");
    }

    @Test
    void useLand() throws Exception {
        cycle(P + "useLand/v1/", "biz_planning_use_land", "bpul", REMARK, "\"name\":\"用地批复\",\"code\":\"YD-1\",", "UseLand");
        rejectsWithoutProject(P + "useLand/v1/");
        String pid = project("用地台账项目" + UUID.randomUUID());
        // The project type is set to '1' before the use-land saves, as in the preliminary design
        // ledger test.
        jdbc.update("UPDATE BIZ_PROJECT_MANAGEMENT SET PROJECT_TYPE_ = '1' WHERE ID_ = ?", pid);
        post(P + "useLand/v1/save", "{\"projectId\":\"" + pid + "\",\"code\":\"YD-3\",\"landMoney\":100.5,\"establishmentDate\":\"2024-03-01\"}");
        post(P + "useLand/v1/save", "{\"projectId\":\"" + pid + "\",\"code\":\"YD-5\",\"landMoney\":200,\"establishmentDate\":\"2024-05-02\"}");
        // 投资台账累加的拨地总额、审批台账的用地批文
        assertEquals(0, new BigDecimal("300.5").compareTo(jdbc.queryForObject("SELECT SUM(LAND_MONEY_) FROM biz_planning_use_land WHERE PROJECT_ID_ = ?", BigDecimal.class, pid)));
        JsonNode ledger = post("/biz/ledger/approvalLedger/v1/page", filter("[{\"property\":\"ID_\",\"value\":\"" + pid + "\",\"operation\":\"EQUAL\"}]"));
        // Of YD-3 and YD-5, the later-dated YD-5 is shown, with two spaces before the date in 年月日
        // form.
        assertEquals("YD-5  2024年5月2日", ledger.at("/value/data/0/useLandDT").asText(), ledger.toString());
    }

    @Test
    void site() throws Exception {
        cycle(P + "site/v1/", "BIZ_PLANNING_SELECTION_SITE", "bpss", REMARK, "\"establishmentName\":\"选址意见书\",\"proposedLocation\":\"江北区\",", "SiteSelection");
        rejectsWithoutProject(P + "site/v1/");
        // The empty last argument is passed through to hidesDeletedAndDisabled as it stands.
        hidesDeletedAndDisabled(P + "site/v1/", "BIZ_PLANNING_SELECTION_SITE", "");
    }
}
