package com.alrania.cqxy.feasiblePlan;

import com.alrania.cqxy.projectApproval.CycleTest;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 可研规划-规划许可：工程规划、土地、选址 */
class PlanningApprovalApiTest extends CycleTest {
    private static final String P = "/biz/feasiblePlan/planningApproval/";
    private static final String[] REMARK = {"ESTABLISHMENT_REMARKS_", "establishmentRemarks"};

    @Test
    void engineering() throws Exception {
        String target = cycle(P + "engineering/v1/", "BIZ_PLANNING_ENGINEERING", "bpe", REMARK,
                "\"type\":\"1\",\"name\":\"工程规划许可\",\"documentNumber\":\"建字第1号\",", "PorjectPlanning");
        assertEquals("1", jdbc.queryForObject("SELECT MIN(TYPE_) FROM BIZ_PLANNING_ENGINEERING WHERE PROJECT_ID_ = ?", String.class, target));
        rejectsWithoutProject(P + "engineering/v1/");
    }

    @Test
    void engineeringTypeIsDictionaryTextInExcel() throws Exception {
        dict("gcgh-lx", "2", "轨道");
        String url = P + "engineering/v1/";
        String pid = project("工程规划项目" + UUID.randomUUID());
        post(url + "save", "{\"projectId\":\"" + pid + "\",\"type\":\"2\",\"proposedLocation\":\"渝北区\",\"constructionScale\":\"长2公里\"}");
        byte[] xlsx = download(url + "exportDataToExcel", filter("[{\"property\":\"pm.ID_\",\"value\":\"" + pid + "\"}]"));
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = wb.getSheetAt(0);
            StringBuilder text = new StringBuilder();
            for (Row row : sheet) {
                row.forEach(cell -> text.append(new DataFormatter().formatCellValue(cell)).append('|'));
            }
            assertTrue(text.toString().contains("|轨道|"), text.toString());
        }
        String target = project("导入项目" + UUID.randomUUID());
        upload(url + "importExcelData", xlsx, "projectId", target);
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
    void site() throws Exception {
        cycle(P + "site/v1/", "BIZ_PLANNING_SELECTION_SITE", "bpss", REMARK, "\"establishmentName\":\"选址意见书\",\"proposedLocation\":\"江北区\",", "SiteSelection");
        rejectsWithoutProject(P + "site/v1/");
        hidesDeletedAndDisabled(P + "site/v1/", "BIZ_PLANNING_SELECTION_SITE", "");
    }
}
