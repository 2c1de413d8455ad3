/*
 * Tests the approval, project and investment ledgers. Each test creates projects with a set type,
 * money and start date, registers the three project-type dictionary rows, and calls each ledger's
 * page, total and export endpoints. Exported workbooks are flattened by sheet() into
 * pipe-separated text and checked by substring or by column index, so a change to the export
 * layout breaks these tests. The investment tests also post payments and monthly reports through
 * the process-management endpoints, or insert rows directly, to reach cases those endpoints do not
 * cover.
 */
package com.alrania.cqxy.ledger;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Approval, project and investment ledgers (built from projects and their phases).
 */
class ProjectLedgerTest extends LedgerTestBase {

    /**
     * Builds a LIKE condition on PROJECT_NAME_ for the first page of 10 rows; the projects in one
     * test share a name prefix, so a single query gathers them all.
     */
    private static String like(String name) {
        return page("[{\"property\":\"PROJECT_NAME_\",\"value\":\"" + name + "\",\"operation\":\"LIKE\"}]");
    }

    /**
     * Registers project types 1 to 3 under xmgl-xmlx; dict() skips values that already exist, so
     * repeated calls across tests are harmless. The type names are what the exports print as
     * headings.
     */
    private void types() {
        dict("xmgl-xmlx", "1", "市政设施");
        dict("xmgl-xmlx", "2", "房建项目");
        dict("xmgl-xmlx", "3", "其它");
    }

    @Test
    void approvalPageAndExport() throws Exception {
        types();
        String id = project("审批台账项目", "2", "80", "2021-05-01");
        // The ID_ condition limits the page to this one project, so total is 1 even when the
        // database holds other tests' projects.
        JsonNode page = post("/biz/ledger/approvalLedger/v1/page", eq("ID_", id)).get("value");
        assertEquals(1, page.get("total").asInt());
        assertEquals("审批台账项目", page.at("/data/0/projectName").asText());
        // The page returns the type as its code 2, while the export below shows the dictionary
        // name for that code.
        assertEquals(2, page.at("/data/0/projectType").asInt());
        String sheet = sheet(download("/biz/ledger/approvalLedger/v1/exportDataToExcel", eq("ID_", id)));
        assertTrue(sheet.contains("审批台账项目") && sheet.contains("房建项目"), sheet);
        // 没有匹配的项目：只有各类型的标题行
        sheet = sheet(download("/biz/ledger/approvalLedger/v1/exportDataToExcel", eq("ID_", "none")));
        // Both the first and the last type heading must appear even though no project matches.
        assertTrue(sheet.contains("市政设施") && sheet.contains("其它") && !sheet.contains("审批台账项目"), sheet);
    }

    @Test
    void typeTotalsAreTheSumOfTheTypes() throws Exception {
        types();
        project("类型合计甲", "1", "100", "2020-01-01");
        project("类型合计乙", "2", "50.5", "2020-02-01");
        Map<String, String> totals = new HashMap<>();
        // Collects one total per type value, plus the entry whose value is "all".
        for (JsonNode ele : post("/biz/ledger/projectLedger/v1/typeData", like("类型合计")).get("value")) {
            totals.put(ele.get("value").asText(), ele.get("total").asText());
        }
        // 100 + 50.5 = 150.5. The totals are compared as text, so a format change such as 100.0
        // would fail these checks.
        assertEquals("150.5", totals.get("all"));
        assertEquals("100", totals.get("1"));
        assertEquals("50.5", totals.get("2"));
        // Type 3 has no project here but still gets an entry of "0", so every dictionary type is
        // listed.
        assertEquals("0", totals.get("3"));
    }

    @Test
    void projectPageAndExport() throws Exception {
        types();
        project("项目台账丙", "3", "20", "2020-03-01");
        project("项目台账丁", "1", "30", "2020-04-01");
        JsonNode page = post("/biz/ledger/projectLedger/v1/page", like("项目台账")).get("value");
        assertEquals(2, page.get("total").asInt());
        assertTrue(page.get("data").toString().contains("项目台账丙"));
        String sheet = sheet(download("/biz/ledger/projectLedger/v1/exportDataToExcel", like("项目台账")));
        // 20 + 30 = 50 appears in the total row as the cell 50.0; the surrounding pipes make the
        // match cover a whole cell.
        assertTrue(sheet.contains("建设项目台账信息") && sheet.contains("项目台账丁") && sheet.contains("|总计|") && sheet.contains("|50.0|"), sheet);
        // 类型1、3之间缺少的类型2也有标题行
        assertTrue(sheet.contains("|房建项目|"), sheet);
    }

    @Test
    void investmentPutsDecemberReportsInDecember() throws Exception {
        types();
        // The project starts in 2019, the year that the query's YEAR(COMMENCEMENT_TIME_) condition
        // selects below.
        String id = project("投资台账项目", "1", "300", "2019-03-01");
        Map<String, Object> report = new HashMap<>();
        report.put("projectId", id);
        report.put("portDate", "2019-12-31");
        report.put("imageProgress", "60");
        report.put("progressDescription", 20000);
        report.put("projectOvervie", 90000);
        report.put("weeklyMouthlyWork", "主体完工");
        post("/biz/processManagement/progressManageReport/v1/save", report);
        // 工程款：2019年3万、2018年1万
        String pay = "{\"projectId\":\"" + id + "\",\"purpose\":\"2\",\"year\":%d,\"payeeAmountTotal\":%d}";
        post("/biz/processManagement/progressManage/v1/save", String.format(pay, 2019, 30000));
        post("/biz/processManagement/progressManage/v1/save", String.format(pay, 2018, 10000));
        // Filtering on start year 2019 makes the export headers show 2018 and 2019; without it,
        // the headers use the current year and the year before.
        String query = page("[{\"property\":\"ID_\",\"value\":\"" + id + "\",\"operation\":\"EQUAL\"},"
                + "{\"property\":\"YEAR(COMMENCEMENT_TIME_)\",\"value\":\"2019\",\"operation\":\"EQUAL\"}]");
        // A report dated 2019-12-31 lands in month 12, and progressDescription 20000 comes back as
        // currentInvestment 2, a factor of 10000.
        JsonNode month = post("/biz/ledger/investment/v1/page", query).at("/value/data/0/monthCount/0");
        assertEquals(12, month.get("month").asInt());
        assertEquals(2, month.get("currentInvestment").asDouble());
        // sheet() ends each row with a newline, so index 2 is the header row with the years and
        // index 5 is this project's row.
        String[] rows = sheet(download("/biz/ledger/investment/v1/exportDataToExcel", query)).split("\n");
        assertTrue(rows[2].contains("|2018年投资|2019年投资|"), rows[2]);
        // Each cell is followed by a pipe, so after the split, index n is the nth cell of the row
        // counted from 0.
        String[] row = rows[5].split("\\|");
        assertEquals("投资台账项目", row[1]);
        // Column 6 is the 2018 payment and column 7 the 2019 payment, in the same order as the
        // header: 10000 and 30000 show as 1.0 and 3.0.
        assertEquals("1.0", row[6]);
        assertEquals("3.0", row[7]);
        // Columns 45 and 46 are checked against 2 and the report's work text.
        assertEquals("2", row[45]);
        assertEquals("主体完工", row[46]);
        // 不按年份：表头为上年、当年
        int now = java.time.Year.now().getValue();
        String all = sheet(download("/biz/ledger/investment/v1/exportDataToExcel", eq("ID_", id)));
        assertTrue(all.contains("|" + (now - 1) + "年投资|" + now + "年投资|"), all);
    }

    @Test
    void investmentTotalWithoutProjectMoneyIsTheEstablishmentAmount() throws Exception {
        // The project money is null, so totalEstimate must fall back to the establishment amount
        // 500 from the row inserted next.
        String id = project("立项金额项目", "1", null, "2020-01-01");
        jdbc.update("INSERT INTO BIZ_PROJECT_ESTABLISHMENT (ID_, PROJECT_ID_, ESTABLISHMENT_INVESTMENT_AMOUNT_, IS_DELE_) VALUES (?, ?, '500', '0')", id + "e", id);
        assertEquals("500", post("/biz/ledger/investment/v1/page", eq("ID_", id)).at("/value/data/0/totalEstimate").asText());
    }

    @Test
    void investmentMergesReportsOfAMonthWithoutProgress() throws Exception {
        String id = project("同月月报项目", "1", "10", "2020-01-01");
        for (String day : new String[]{"2020-05-03", "2020-05-20"}) {
            // Both reports fall in May 2020 and have an empty IMAGE_PROGRESS_, a case the save
            // endpoint does not produce.
            jdbc.update("INSERT INTO BIZ_PROGRESS_MANAGE_REPORT (ID_, PROJECT_ID_, PORT_DATE_, IMAGE_PROGRESS_, IS_DELE_) VALUES (?, ?, ?, '', '0')", id + day, id, day);
        }
        // The first month entry must be 5, so blank progress values must not break the monthly
        // grouping.
        assertEquals(5, post("/biz/ledger/investment/v1/page", eq("ID_", id)).at("/value/data/0/monthCount/0/month").asInt());
    }

    @Test
    void investmentYearTotals() throws Exception {
        String id = project("年度投资项目", "1", "10", "2018-01-01");
        Map<String, Object> pay = new HashMap<>();
        pay.put("projectId", id);
        pay.put("purpose", "1");
        // The year totals cover all projects, so these exact sums hold only while no other test
        // writes payments or administrative payments for 1988.
        pay.put("year", 1988);
        pay.put("payeeAmountTotal", 1000);
        post("/biz/processManagement/progressManage/v1/save", pay);
        pay.put("purpose", "2");
        pay.put("payeeAmountTotal", 500);
        post("/biz/processManagement/progressManage/v1/save", pay);
        jdbc.update("INSERT INTO biz_administrative_payment (ID_, PROJECT_ID_, PAYS_YEAR_, PAYS_VALUE_, IS_DELE_) VALUES (?, ?, '1988', 200, '0')", id + "a", id);
        JsonNode year = post("/biz/ledger/investment/v1/yearTotalInvest?year=1988", "").get("value");
        // payTotal is 1000 + 500 + 200 = 1700, summing both payment purposes and the
        // administrative payment.
        assertEquals(1700, year.get("payTotal").asDouble());
        assertEquals(1450, year.get("investTotal").asDouble());
        // totalInvestByYear must agree with investTotal from yearTotalInvest, and totalPayByYear
        // with payTotal.
        assertEquals(1450, post("/biz/ledger/investment/v1/totalInvestByYear?year=1988", "").get("value").asDouble());
        assertEquals(1700, post("/biz/ledger/pay/v1/totalPayByYear?year=1988", "").get("value").asDouble());
    }
}
