/*
 * Tests monthly construction reports: the shared cycle, saving without image progress, the running
 * investment total stored on each report, and recalculation for one project or for all. Each save
 * starts a background recalculation, so afterSave polls the row until IMAGE_PROGRESS_ reads "0"
 * before the test reads any stored value. report() saves one report, picks the newest report of
 * the project by date, and waits for it.
 */
package com.alrania.cqxy.processManagermant.construction;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 施工管理-进度管理-工程月报 /biz/processManagement/progressManageReport/v1 */
class ProgressManageReportApiTest extends ConstructionCycleTest {
    private static final String URL = "/biz/processManagement/progressManageReport/v1/";

    /**
     * Because the id is taken as the latest PORT_DATE_, a caller must save one project's reports
     * in date order, or the wrong report is returned.
     */
    private String report(String pid, String cid, String date, int amount) throws Exception {
        JsonNode saved = post(URL + "save", "{\"projectId\":\"" + pid + "\",\"contractId\":\"" + cid + "\",\"portDate\":\"" + date
                + "\",\"progressDescription\":" + amount + ",\"imageProgress\":\"10%\",\"weeklyMouthlyWork\":\"主体完成\"}");
        assertTrue(saved.get("state").asBoolean(), saved.toString());
        String id = jdbc.queryForObject("SELECT ID_ FROM BIZ_PROGRESS_MANAGE_REPORT WHERE PROJECT_ID_ = ? ORDER BY PORT_DATE_ DESC LIMIT 1", String.class, pid);
        afterSave(id);
        return id;
    }

    /** 保存后异步重算：合同不存在时工程进度重算为 0（保存时去掉了 %） */
    @Override
    protected void afterSave(String id) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 seconds. If the value never turns "0", the loop
        // ends silently and later assertions show the failure.
        for (int i = 0; i < 100 && !"0".equals(jdbc.queryForObject(
                "SELECT IMAGE_PROGRESS_ FROM BIZ_PROGRESS_MANAGE_REPORT WHERE ID_ = ?", String.class, id)); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * PROJECT_OVERVIEW holds the investment of the project's earlier reports.
     */
    private BigDecimal overview(String id) {
        return jdbc.queryForObject("SELECT PROJECT_OVERVIEW FROM BIZ_PROGRESS_MANAGE_REPORT WHERE ID_ = ?", BigDecimal.class, id);
    }

    @Test
    void cycle() throws Exception {
        String cid = UUID.randomUUID().toString();
        // No code column is passed, and the contract id goes into both the saved JSON and the
        // import parameters.
        cycle(URL, "BIZ_PROGRESS_MANAGE_REPORT", null,
                "\"contractId\":\"" + cid + "\",\"contractName\":\"施工合同\",\"portDate\":\"2023-05-06\",\"progressDescription\":300,\"imageProgress\":\"5%\",",
                "contractId", cid);
        rejectsWithoutProject(URL);
    }

    @Test
    void savesWithoutImageProgress() throws Exception {
        assertTrue(post(URL + "save", "{\"projectId\":\"" + project("无形象进度") + "\"}").get("state").asBoolean());
    }

    @Test
    void investmentTotalCountsEarlierReports() throws Exception {
        String pid = project("月报项目" + UUID.randomUUID());
        String cid = UUID.randomUUID().toString();
        String first = report(pid, cid, "2024-01-10", 100);
        String second = report(pid, cid, "2024-02-10", 50);
        // The first report has no earlier reports, so its overview is 0; the second report's
        // overview is the first report's 100, excluding its own 50.
        assertEquals(0, BigDecimal.ZERO.compareTo(overview(first)));
        assertEquals(0, new BigDecimal(100).compareTo(overview(second)));
        String body = "{\"projectId\":\"" + pid + "\",\"registerDate\":\"2024-03-01\"";
        // At 2024-03-01 both reports count: 100 + 50 = 150. Another contract id gives 0, so the
        // total is filtered by contract.
        assertEquals(0, new BigDecimal(150).compareTo(post(URL + "getInvestmentTotal", body + "}").get("value").decimalValue()));
        assertEquals(0, BigDecimal.ZERO.compareTo(post(URL + "getInvestmentTotal", body + ",\"contractId\":\"其他合同\"}").get("value").decimalValue()));
        JsonNode detail = post(URL + "detail/" + second, "").get("value");
        // The second report of a project comes back with portType "2".
        assertEquals("2", detail.get("portType").asText());
    }

    @Test
    void recalculationRestoresOverview() throws Exception {
        String pid = project("重算项目" + UUID.randomUUID());
        String cid = UUID.randomUUID().toString();
        report(pid, cid, "2022-01-10", 70);
        String second = report(pid, cid, "2022-02-10", 30);
        jdbc.update("UPDATE BIZ_PROGRESS_MANAGE_REPORT SET PROJECT_OVERVIEW = 999 WHERE ID_ = ?", second);
        // With a project id, the recalculation finishes within the call: the corrupted 999 goes
        // back to 70, the earlier report's amount.
        form(URL + "recalManageReport", "projectId", pid);
        assertEquals(0, new BigDecimal(70).compareTo(overview(second)));

        // 不带项目ID：全部项目（项目少于4个时也不出错），线程池中完成
        jdbc.update("UPDATE BIZ_PROGRESS_MANAGE_REPORT SET PROJECT_OVERVIEW = 999 WHERE ID_ = ?", second);
        form(URL + "recalManageReport");
        // Without a project id, the work runs in a thread pool, so the test polls up to 100 times
        // at 100 ms.
        for (int i = 0; i < 100 && overview(second).compareTo(new BigDecimal(70)) != 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, new BigDecimal(70).compareTo(overview(second)));
    }
}
