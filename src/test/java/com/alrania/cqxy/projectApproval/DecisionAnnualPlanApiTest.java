/*
 * Runs the shared cycle and listing checks against the annual-plan endpoint, then checks an import
 * sent without a project and a bulk move of plans between projects.
 */
package com.alrania.cqxy.projectApproval;

import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 决策立项-年度计划 */
class DecisionAnnualPlanApiTest extends CycleTest {
    private static final String URL = "/biz/projectApproval/decisionBasis/decisionAnnualPlan/v1/";
    /**
     * Ends with a comma so cycle can prefix it to the project and remark properties.
     */
    private static final String FIELDS = "\"projectName\":\"道路工程\",\"year\":2024,\"totalInvestment\":1200.5,\"investment1\":100,";

    @Test
    void jobs() throws Exception {
        // null here: annual plans expect no global-search entry.
        cycle(URL, "BIZ_DECISION_ANNUAL_PLAN", "bdap", new String[]{"REMARKS_", "remarks"}, FIELDS, null);
        hidesDeletedAndDisabled(URL, "BIZ_DECISION_ANNUAL_PLAN", FIELDS);
        // An empty file sent without a projectId parameter; the cause's message must name the
        // missing project ID.
        Throwable e = assertThrows(Exception.class, () -> upload(URL + "importExcelData", new byte[0]));
        assertTrue(String.valueOf(e.getCause()).contains("项目ID不能为空"), String.valueOf(e));
    }

    @Test
    void movesPlansToAnotherProject() throws Exception {
        String from = project("原项目" + UUID.randomUUID());
        String other = project("另一原项目" + UUID.randomUUID());
        String to = project("新项目" + UUID.randomUUID());
        post(URL + "save", "{" + FIELDS + "\"projectId\":\"" + from + "\"}");
        post(URL + "save", "{" + FIELDS + "\"projectId\":\"" + other + "\"}");
        // oldProjectIds is one comma-joined string; the plans of both source projects must end up
        // under to, and none may stay behind.
        assertTrue(form(URL + "updateProjectIdByProiectId", "oldProjectIds", from + "," + other, "newProjectId", to).get("state").asBoolean());
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(1) FROM BIZ_DECISION_ANNUAL_PLAN WHERE PROJECT_ID_ = ?", Integer.class, to));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(1) FROM BIZ_DECISION_ANNUAL_PLAN WHERE PROJECT_ID_ IN (?, ?)", Integer.class, from, other));
    }
}
