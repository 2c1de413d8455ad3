/*
 * Runs the shared construction cycle for five pages, each with its own table, optional
 * generated-code column and extra fields. Every page except security management is also checked
 * for rejecting a save without a project id.
 */
package com.alrania.cqxy.processManagermant.construction;

import org.junit.jupiter.api.Test;

/** 施工管理-疫情防控、质量巡检、质量整改、安全管理、技术资料 */
class SafetyQualityApiTest extends ConstructionCycleTest {
    private static final String P = "/biz/processManagement/";

    @Test
    void epidemicControl() throws Exception {
        // A null code column skips the generated-code checks, even though the JSON carries its own
        // epidemicControlCode.
        cycle(P + "progressManageEpidemicControl/v1/", "BIZ_PROGRESS_MANAGE_EPIDEMIC_CONTROL", null,
                "\"epidemicControlCode\":\"YQ-1\",\"epidemicControlView\":\"消杀\",\"epidemicControlDate\":\"2024-03-01\",");
        rejectsWithoutProject(P + "progressManageEpidemicControl/v1/");
    }

    @Test
    void qualityInspection() throws Exception {
        cycle(P + "qualityInspection/v1/", "BIZ_QUALITY_INSPECTION", "QUALITY_CODE_",
                "\"qualityUserName\":\"张三\",\"qualityInspectPosition\":\"桥墩\",");
        rejectsWithoutProject(P + "qualityInspection/v1/");
    }

    @Test
    void qualityRectification() throws Exception {
        cycle(P + "qualityRectification/v1/", "BIZ_QUALITY_RECTIFICATION", "RECTIFICATION_CODE_",
                "\"rectificationPosition\":\"路面\",\"qualityProblem\":\"裂缝\",\"assignUserName\":\"李四\",");
        rejectsWithoutProject(P + "qualityRectification/v1/");
    }

    @Test
    void securityManage() throws Exception {
        // No missing-project check runs here, unlike the other four pages.
        cycle(P + "securityManage/v1/", "BIZ_SECURITY_MANAGE", "SECURITY_INSPECT_CODE_",
                "\"securityInspectTheme\":\"汛期检查\",\"inspectDate\":\"2024-05-06\",");
    }

    @Test
    void technicalInformation() throws Exception {
        // Passes no extra fields, and the table name is given in lower case.
        cycle(P + "technicalInformation/v1/", "biz_technical_information", null, "");
        rejectsWithoutProject(P + "technicalInformation/v1/");
    }
}
