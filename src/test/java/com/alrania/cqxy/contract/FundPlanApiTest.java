/*
 * Exercises the fund plan endpoints end to end: save, page filtered by project, detail, two Excel
 * exports, delete, and an import of a workbook built from the FundPlan model. The plan helper
 * posts one save and fails the test if the answer's state is false. The text helper flattens a
 * downloaded workbook into plain text, so the checks only look for unit names. The second export,
 * which takes the unpaid plans of earlier months, is checked only when the current month is not
 * January.
 */
package com.alrania.cqxy.contract;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import com.alrania.cqxy.ApiTest;
import com.alrania.cqxy.contract.model.FundPlan;
import com.fasterxml.jackson.databind.JsonNode;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.*;

/** 资金计划 */
class FundPlanApiTest extends ApiTest {
    private static final String F = "/biz/contract/fundPlan/v1/";

    private void plan(String projectId, LocalDate month, String unit) throws Exception {
        // contractDate gets only the first seven characters of the ISO date, so yyyy-MM-dd becomes
        // yyyy-MM and the plan is keyed by year and month.
        String body = "{\"projectId\":\"" + projectId + "\",\"purpose\":\"1\",\"unitNname\":\"" + unit + "\",\"contractDate\":\""
                + month.toString().substring(0, 7) + "\",\"contractAmount\":10}";
        assertTrue(post(F + "save", body).path("state").asBoolean());
    }

    private String text(byte[] xls) throws Exception {
        // The bytes are opened as an HSSF workbook, so the export must be the legacy .xls format;
        // the extracted text holds every cell, so a unit name can be found without knowing its
        // column.
        return new ExcelExtractor(new HSSFWorkbook(new ByteArrayInputStream(xls))).getText();
    }

    @Test
    void fundPlanJobs() throws Exception {
        String p = project("资金计划项目");
        // Every page and export here is limited to the one project made for this test, which is
        // why exactly one row is expected.
        String byProject = filter("[{\"property\":\"pm.ID_\",\"value\":\"" + p + "\",\"operation\":\"EQUAL\"}]");
        LocalDate now = LocalDate.now();
        plan(p, now, "本月单位");
        JsonNode rows = post(F + "page", byProject).path("value").path("rows");
        assertEquals(1, rows.size());
        assertEquals("资金计划项目", rows.get(0).path("projectInfo").path("projectName").asText());
        String id = rows.get(0).path("id").asText();
        assertEquals("本月单位", post(F + "detail/" + id, "").path("value").path("unitNname").asText());
        assertTrue(text(download(F + "exportDataToExcel", byProject)).contains("本月单位"));
        if (now.getMonthValue() > 1) {
            // 以前月度的计划：本月未登记同单位支付的，列入“需本月收入”
            plan(p, now.minusMonths(1), "未付单位");
            plan(p, now.minusMonths(1), "已付单位");
            // Registers a payment for 已付单位 with the same purpose and project, dated last month;
            // the id is "fp" plus the plan id so it cannot clash with the plan row.
            jdbc.update("INSERT INTO BIZ_PROGRESS_MANAGE (ID_, PROJECT_ID_, PURPOSE_, REGISTER_PERSON_NAME_, REGISTER_DATE_, PAYEE_AMOUNT_TOTAL_) VALUES (?, ?, '1', '已付单位', ?, 10)",
                    "fp" + id, p, java.sql.Date.valueOf(now.minusMonths(1)));
            String month = text(download(F + "exportDataToExcel2", byProject));
            // The whole exported text is the failure message, so a wrong row shows up in the
            // report.
            assertTrue(month.contains("本月单位") && month.contains("未付单位") && !month.contains("已付单位"), month);
        }
        assertTrue(form(F + "delete", "ids", id).path("state").asBoolean());
        // After delete, detail answers with the not-found message instead of data.
        assertEquals("该ID没有对应数据", post(F + "detail/" + id, "").path("message").asText());
        assertFalse(post(F + "page", byProject).path("value").path("rows").toString().contains(id));
    }

    @Test
    void importFundPlans() throws Exception {
        String p = project("资金计划导入项目");
        FundPlan row = new FundPlan();
        row.setPurpose("1");
        row.setUnitNname("导入单位");
        row.setContractDate(new Date());
        row.setContractAmount(new BigDecimal("12.5"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // easypoi writes a one-row workbook whose headings come from the FundPlan annotations, the
        // same mapping the import reads; the list is copied into an ArrayList so the exporter gets
        // a mutable list.
        ExcelExportUtil.exportExcel(new ExportParams(), FundPlan.class, new java.util.ArrayList<>(Collections.singletonList(row))).write(out);
        upload(F + "importExcelData", out.toByteArray(), "projectId", p, "contractId", "c1");
        JsonNode rows = post(F + "page", filter("[{\"property\":\"pm.ID_\",\"value\":\"" + p + "\",\"operation\":\"EQUAL\"}]")).path("value").path("rows");
        // The project is new to this test, so the first row is the imported one.
        assertEquals("导入单位", rows.get(0).path("unitNname").asText());
    }
}
