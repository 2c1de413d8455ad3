/*
 * Runs the shared CycleTest jobs against the feasibility study reply endpoint and its table, then
 * calls FeasibilityStudyReplyManager directly. That call checks which reply counts as a project's
 * latest, and that saving a reply moves the project status.
 */
package com.alrania.cqxy.feasiblePlan;

import com.alrania.cqxy.feasiblePlan.manager.FeasibilityStudyReplyManager;
import com.alrania.cqxy.projectApproval.CycleTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 可研规划-可研批复 */
class FeasibilityStudyReplyApiTest extends CycleTest {
    private static final String URL = "/biz/feasiblePlan/feasibilityStudyReply/v1/";
    private static final String TABLE = "biz_feasibility_study_reply";

    @Autowired
    private FeasibilityStudyReplyManager manager;

    @Test
    void jobs() throws Exception {
        // The remark pair gives the column name and its JSON property; the quoted text holds extra
        // fields for the save body and ends in a comma.
        cycle(URL, TABLE, "bfsr", new String[]{"ESTABLISHMENT_REMARKS_", "establishmentRemarks"},
                "\"documentNumber\":\"渝发改[2024]9号\",\"engineeringCost\":\"800\",\"landCost\":\"120.5\",", "FeasibilityStudyReply");
        rejectsWithoutProject(URL);
        hidesDeletedAndDisabled(URL, TABLE, "");
    }

    @Test
    void latestReplyOfProject() throws Exception {
        String pid = project("可研项目" + UUID.randomUUID());
        // Saved out of date order, with land costs 10, 30 and 20. The latest establishment date
        // wins, giving "30" and not the last saved "20".
        post(URL + "save", "{\"projectId\":\"" + pid + "\",\"landCost\":\"10\",\"establishmentDate\":\"2024-05-01\"}");
        post(URL + "save", "{\"projectId\":\"" + pid + "\",\"landCost\":\"30\",\"establishmentDate\":\"2024-06-01\"}");
        post(URL + "save", "{\"projectId\":\"" + pid + "\",\"landCost\":\"20\",\"establishmentDate\":\"2024-04-01\"}");
        assertEquals("30", manager.getByProjectId(pid).getLandCost());
        // An unknown project id gives null rather than an exception.
        assertNull(manager.getByProjectId("无此项目"));
        // After these saves the project's status is "3".
        assertEquals("3", jdbc.queryForObject("SELECT PROJECT_STATUS_ FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", String.class, pid));
    }
}
