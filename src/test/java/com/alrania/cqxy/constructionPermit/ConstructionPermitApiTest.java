/*
 * Runs RecordCycle for the two construction permit endpoints, with global retrieval only for the
 * first. It also checks that both endpoints reject a one-byte upload and answer state false for an
 * unknown detail id.
 */
package com.alrania.cqxy.constructionPermit;

import com.alrania.cqxy.bidManagement.RecordCycle;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 五方责任主体（原施工许可）与施工许可 */
class ConstructionPermitApiTest extends RecordCycle {

    @Test
    void constructionPermit() throws Exception {
        cycle("/biz/constructionPermit/cp/v1/", "BIZ_CONSTRUCTION_PERMIT", "bpe", true,
                "\"name\":\"建设单位A\",\"code\":\"SG-1\",\"surveyUnit\":\"勘察单位\",\"establishmentDate\":\"2024-03-04\",",
                "NAME_", "建设单位A");
    }

    /** 施工许可没有全局检索的功能项 */
    @Test
    void constructionPermitNew() throws Exception {
        // With retrieval false, cycle expects no search entry and skips the rollback import into
        // an unknown project.
        cycle("/biz/constructionPermitNew/cp/v1/", "biz_construction_permit_new_", "bpe", false,
                "\"code\":\"SGXK-1\",\"establishmentApprovalUnit\":\"住建委\",\"establishmentDate\":\"2024-03-04\",\"proposedLocation\":\"西永\",",
                "CODE_", "SGXK-1");
    }

    @Test
    void importOfNoWorkbookFails() {
        String pid = project("导入" + UUID.randomUUID());
        for (String url : new String[]{"/biz/constructionPermit/cp/v1/", "/biz/constructionPermitNew/cp/v1/"}) {
            assertThrows(Exception.class, () -> upload(url + "importExcelData", "x".getBytes(), "projectId", pid));
        }
    }

    @Test
    void detailOfUnknownIdAnswersNoData() throws Exception {
        // Only state is checked here, not the message.
        assertFalse(post("/biz/constructionPermit/cp/v1/detail/nothing", "").get("state").asBoolean());
        assertFalse(post("/biz/constructionPermitNew/cp/v1/detail/nothing", "").get("state").asBoolean());
    }
}
