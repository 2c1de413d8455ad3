/*
 * Builds a small directory tree under root through the API and checks the hasChild flag, sibling
 * ordering by sequence, child paging, and that the flag clears only after the last child is
 * deleted.
 */
package com.alrania.cqxy.projectManagement;

import com.alrania.cqxy.ApiTest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** 功能目录 /biz/projectManagement/directoryManagement/v1 */
class DirectoryManagementApiTest extends ApiTest {
    private static final String URL = "/biz/projectManagement/directoryManagement/v1/";

    /**
     * pcode links a node to its parent's code; the new row's ID is then found again by its own
     * code.
     */
    private String save(String code, String pcode) throws Exception {
        assertTrue(post(URL + "save", "{\"name\":\"目录" + code + "\",\"code\":\"" + code + "\",\"pcode\":\"" + pcode + "\"}").get("state").asBoolean());
        return jdbc.queryForObject("SELECT ID_ FROM BIZ_DIRECTORY_MANAGEMENT WHERE CODE_ = ?", String.class, code);
    }

    private String hasChild(String id) throws Exception {
        return post(URL + "detail/" + id, "").get("value").get("hasChild").asText();
    }

    @Test
    void treeJobs() throws Exception {
        String top = save("DIR1", "root");
        String c1 = save("DIR1-1", "DIR1");
        String c2 = save("DIR1-2", "DIR1");
        assertEquals("1", hasChild(top));
        assertTrue(post(URL + "getByParentId?pCode=root", "").get("value").size() >= 1);

        // The body maps node ID to sequence number; giving c2 the value 1 puts DIR1-2 first in the
        // next listing.
        post(URL + "updateSequence", "{\"" + c1 + "\":2,\"" + c2 + "\":1}");
        assertEquals("DIR1-2", post(URL + "getByParentId?pCode=DIR1", "").get("value").get(0).get("code").asText());
        String f = filter("[{\"property\":\"bdm.PCODE_\",\"value\":\"DIR1\"}]");
        assertEquals(2, post(URL + "queryChildNodeByPage", f).get("value").get("rows").size());
        // Child paging without a PCODE_ filter is rejected.
        assertThrows(Exception.class, () -> post(URL + "queryChildNodeByPage", filter("[]")));

        post(URL + "delete?ids=" + c1, "");
        // One child remains, so the flag stays 1.
        assertEquals("1", hasChild(top));
        post(URL + "delete?ids=" + c2, "");
        assertEquals("0", hasChild(top));
        assertEquals(0, post(URL + "getByParentId?pCode=DIR1", "").get("value").size());
    }
}
