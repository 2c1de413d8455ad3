/*
 * Calls the two scheduled reminder methods of NoticeManager directly and reads their console
 * output. setUp adds a fresh manager user for each test, project ties each project to that user
 * with a stage status, and filed inserts a previous-stage record dated some days back.
 */
package com.alrania.cqxy.projectManagement;

import com.alrania.cqxy.ApiTest;
import com.alrania.cqxy.universal.manager.NoticeManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import java.time.LocalDateTime;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 上传资料提醒：NoticeManagerImpl 的两个定时任务 */
@ExtendWith(OutputCaptureExtension.class)
class NoticeJobTest extends ApiTest {

    @Autowired
    NoticeManager noticeManager;

    private String manager;

    @BeforeEach
    void setUp() {
        manager = UUID.randomUUID().toString();
        // The account is acct-<uuid>, so the output check can find this user's account.
        jdbc.update("INSERT INTO UC_USER (ID_, ACCOUNT_, FULLNAME_, USER_TYPE_) VALUES (?, ?, '经理', 2)", manager, "acct-" + manager);
    }

    private String project(String name, String status) {
        String id = project(name);
        jdbc.update("UPDATE BIZ_PROJECT_MANAGEMENT SET PROJECT_STATUS_ = ?, PROJECT_MANAGER_ID_ = ? WHERE ID_ = ?", status, manager, id);
        return id;
    }

    /** 上一阶段的资料，daysAgo 天前填报 */
    private void filed(String table, String projectId, int daysAgo) {
        // Only ID_, PROJECT_ID_, IS_DELE_ and CREATE_TIME_ are filled; the back-dated creation
        // time is what separates the overdue project from the one that is not.
        jdbc.update("INSERT INTO " + table + " (ID_, PROJECT_ID_, IS_DELE_, CREATE_TIME_) VALUES (?, ?, '0', ?)",
                UUID.randomUUID().toString(), projectId, LocalDateTime.now().minusDays(daysAgo));
    }

    @Test
    void uploadReminderOnlyForLateStages(CapturedOutput output) {
        // Status 2 with a decision-basis record 40 days old must be reminded; the one filed 2 days
        // ago and the project with no previous-stage record must not.
        filed("BIZ_DECISION_BASIS", project("提醒逾期项目", "2"), 40);
        filed("BIZ_DECISION_BASIS", project("提醒未逾期项目", "2"), 2);
        // Status 9 is checked against the contract table instead, and its message names the
        // construction-permit stage.
        filed("BIZ_CONTRACT", project("提醒合同阶段项目", "9"), 40);
        project("提醒无上阶段项目", "2");
        noticeManager.isSend();
        assertTrue(output.getOut().contains("您管理的【提醒逾期项目】项目立项资料还未进行填报"));
        assertTrue(output.getOut().contains("您管理的【提醒合同阶段项目】项目施工许可资料还未进行填报"));
        assertTrue(output.getOut().contains("acct-" + manager));
        assertFalse(output.getOut().contains("提醒未逾期项目"));
        assertFalse(output.getOut().contains("提醒无上阶段项目"));
    }

    @Test
    void monthlyReportReminderForEveryProjectUnderConstruction(CapturedOutput output) {
        project("月报项目甲", "11");
        project("月报项目乙", "11");
        noticeManager.isReportSend();
        assertTrue(output.getOut().contains("【月报项目甲】"));
        assertTrue(output.getOut().contains("【月报项目乙】"));
    }
}
