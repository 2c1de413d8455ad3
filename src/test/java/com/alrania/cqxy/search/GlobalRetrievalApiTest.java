/*
 * Exercises the global retrieval endpoints and GlobalRetrievalManager against the running
 * application. Entries are saved and edited over HTTP, found through a paged LIKE search on the
 * title, and removed either by business id through the manager or by entry id over HTTP. Other
 * tests save records through other business endpoints and then read BIZ_GLOBAL_RETRIEVAL by JDBC
 * to check the entries those saves left. Each test builds its keys from a random UUID so its rows
 * can't collide with other data.
 */
package com.alrania.cqxy.search;

import com.alrania.cqxy.ApiTest;
import com.alrania.cqxy.search.manager.GlobalRetrievalManager;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.Arrays;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 档案全局检索 /biz/globalRetrieval/v1 */
class GlobalRetrievalApiTest extends ApiTest {
    private static final String URL = "/biz/globalRetrieval/v1/";

    @Autowired
    private GlobalRetrievalManager grm;

    /**
     * Pages the entries whose SEARCH_TITLE_ contains the given text and returns the answer's
     * value, which holds the rows.
     */
    private JsonNode page(String title) throws Exception {
        return post(URL + "page", filter("[{\"property\":\"SEARCH_TITLE_\",\"value\":\"" + title + "\",\"operation\":\"LIKE\"}]")).get("value");
    }

    @Test
    void recordKeeping() throws Exception {
        // The UUID is in both titles, so page(key) matches these two entries and nothing left by
        // other runs.
        String key = UUID.randomUUID().toString();
        for (String biz : new String[]{"b1" + key, "b2" + key}) {
            JsonNode saved = post(URL + "save", "{\"bizDataId\":\"" + biz + "\",\"archivesType\":1,\"searchTitle\":\"合同_" + key + "\"}");
            assertEquals("添加成功", saved.get("message").asText());
        }
        JsonNode rows = page(key).get("rows");
        assertEquals(2, rows.size());

        // A save that carries the id of b1's entry is answered with the update message instead of
        // the add message.
        String id = grm.getByBizId("b1" + key).getId();
        assertEquals("修改成功", post(URL + "save", "{\"id\":\"" + id + "\",\"bizDataId\":\"b1" + key + "\",\"archivesType\":1,\"searchTitle\":\"改_" + key + "\"}").get("message").asText());
        // Only the edited entry has the 改_ prefix, so this search finds one row while both entries
        // still contain the key.
        assertEquals(1, page("改_" + key).get("rows").size());

        // 业务删除时的逻辑删除；按ID删除
        assertTrue(grm.remove(1, "b1" + key));
        // After removal the entry is gone both from getByBizId and from the paged search, which
        // now finds only b2's entry.
        assertNull(grm.getByBizId("b1" + key));
        assertEquals(1, page(key).get("rows").size());
        assertTrue(post(URL + "delete?ids=" + grm.getByBizId("b2" + key).getId(), "").get("state").asBoolean());
        assertEquals(0, page(key).get("rows").size());
    }

    @Test
    void entryDetailUrlAnswersItsRecord() throws Exception {
        String pid = project("检索项目" + UUID.randomUUID());
        post("/biz/completionAcceptance/recordAcceptance/v1/save", "{\"projectId\":\"" + pid + "\",\"documentNumber\":\"备-检索\"}");
        String id = jdbc.queryForObject("SELECT ID_ FROM biz_record_acceptance WHERE PROJECT_ID_ = ?", String.class, pid);
        String url = jdbc.queryForObject("SELECT DETAILS_API_URL_ FROM BIZ_GLOBAL_RETRIEVAL WHERE BIZ_DATA_ID_ = ?", String.class, id);
        JsonNode detail = post(url + id, "");
        assertTrue(detail.get("state").asBoolean(), detail.toString());
        assertEquals("备-检索", detail.get("value").get("documentNumber").asText());
    }

    @Test
    void rectificationAndSafetyEntriesNameTheirTables() throws Exception {
        String pid = project("检索表名" + UUID.randomUUID());
        post("/biz/processManagement/qualityRectification/v1/save", "{\"projectId\":\"" + pid + "\"}");
        post("/biz/processManagement/securityManage/v1/save", "{\"projectId\":\"" + pid + "\"}");
        // Sorting by FUNCTION_CODE_ fixes the order of the two table names, so the list comparison
        // does not depend on which entry was saved first.
        assertEquals(Arrays.asList("BIZ_QUALITY_RECTIFICATION", "BIZ_SECURITY_MANAGE"), jdbc.queryForList(
                "SELECT BIZ_TABLE_NAME_ FROM BIZ_GLOBAL_RETRIEVAL WHERE PROJECT_ID_ = ? ORDER BY FUNCTION_CODE_", String.class, pid));
    }

    @Test
    void missesAnswerNull() {
        // A business id with no entry gives null from getByBizId and false from remove, not an
        // exception.
        assertNull(grm.getByBizId("nothing"));
        assertFalse(grm.remove(1, "nothing"));
    }
}
