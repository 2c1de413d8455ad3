/*
 * Exercises the project-management endpoint and ProjectManagementManager: save with defaults, edit
 * and detail, paging, parent-child flags across save, delete, merge, split and reparent, enabling,
 * current-project switching, sequence and cost fields, forward-only status changes, and an Excel
 * round trip. Each project is created by save with a random code, and that code is then used to
 * find the new ID in BIZ_PROJECT_MANAGEMENT.
 */
package com.alrania.cqxy.projectManagement;

import com.alrania.cqxy.ApiTest;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 项目管理 /biz/projectManagement/pm/v1 */
class ProjectManagementApiTest extends ApiTest {
    private static final String URL = "/biz/projectManagement/pm/v1/";

    @Autowired
    ProjectManagementManager pmm;

    /**
     * A null parentId leaves the property out of the body, so the server default applies; the
     * random code makes the lookup return one row.
     */
    private String save(String name, String parentId) throws Exception {
        String code = UUID.randomUUID().toString();
        assertTrue(post(URL + "save", "{\"projectCode\":\"" + code + "\",\"projectName\":\"" + name + "\",\"projectType\":\"2\",\"projectMoney\":12.50"
                + (parentId == null ? "" : ",\"parentId\":\"" + parentId + "\"") + "}").get("state").asBoolean());
        return jdbc.queryForObject("SELECT ID_ FROM BIZ_PROJECT_MANAGEMENT WHERE PROJECT_CODE_ = ?", String.class, code);
    }

    private JsonNode detail(String id) throws Exception {
        return post(URL + "detail/" + id, "").get("value");
    }

    @Test
    void saveEditDetailWithDefaults() throws Exception {
        String id = save("PM保存", null);
        JsonNode pm = detail(id);
        // Defaults on a new project: status 1 (决策), parent root and valid flag 1.
        assertEquals("1", pm.get("projectStatus").asText());
        assertEquals("决策", pm.get("projectStatusValue").asText());
        assertEquals("root", pm.get("parentId").asText());
        assertEquals(1, pm.get("validFlag").asInt());
        assertEquals("修改成功", post(URL + "save", "{\"id\":\"" + id + "\",\"projectCode\":\"c\",\"projectName\":\"PM改名\"}").get("message").asText());
        assertEquals("PM改名", detail(id).get("projectName").asText());
        // An unknown ID gives state false rather than an exception.
        assertFalse(post(URL + "detail/nope", "").get("state").asBoolean());
        // Saving without projectCode throws.
        assertThrows(Exception.class, () -> post(URL + "save", "{\"projectName\":\"无代码\"}"));
    }

    @Test
    void pagesAndAll() throws Exception {
        save("PM分页甲", null);
        save("PM分页乙", null);
        // LIKE on PROJECT_NAME_ matches both PM分页甲 and PM分页乙.
        String f = filter("[{\"property\":\"PROJECT_NAME_\",\"value\":\"PM分页\",\"operation\":\"LIKE\"}]");
        JsonNode page = post(URL + "page", f).get("value");
        assertEquals(2, page.get("rows").size());
        // 12.50 is sent and 12.5 is read back, so trailing zeros are not kept in the reply.
        assertEquals("12.5", page.get("rows").get(0).get("projectMoney").asText());
        assertEquals(2, post(URL + "noFilterPage", f).get("value").get("rows").size());
        // Only a lower bound is checked, since All takes no filter.
        assertTrue(post(URL + "All", "").get("value").size() >= 2);
    }

    @Test
    void treeFlagsAfterSaveDeleteMergeSplitReparent() throws Exception {
        String parent = save("PM父", null);
        String child = save("PM子", parent);
        assertEquals("1", detail(parent).get("hasChildren").asText());
        post(URL + "delete?ids=" + child, "");
        assertEquals("0", detail(parent).get("hasChildren").asText());

        String a = save("PM合并A", null), b = save("PM合并B", null);
        // Merging with a projectManagement body creates a new parent (code m) and moves a and b
        // under it; that parent's ID is read back from a's parentId.
        post(URL + "mergeItems", "{\"projectIds\":\"" + a + "," + b + "\",\"projectManagement\":{\"projectCode\":\"m\",\"projectName\":\"PM合并后\"}}");
        String merged = detail(a).get("parentId").asText();
        assertEquals(merged, detail(b).get("parentId").asText());
        assertEquals("1", detail(merged).get("hasChildren").asText());
        assertEquals("1", detail(merged).get("projectStatus").asText());
        // Splitting returns both to root and clears the new parent's hasChildren.
        post(URL + "splitItems?ids=" + a + "," + b, "");
        assertEquals("root", detail(a).get("parentId").asText());
        assertEquals("0", detail(merged).get("hasChildren").asText());

        // With parentId instead of a new project, merge puts a directly under b.
        post(URL + "mergeItems", "{\"projectIds\":\"" + a + "\",\"parentId\":\"" + b + "\"}");
        assertEquals(b, detail(a).get("parentId").asText());
        post(URL + "updateParentIdByIds", "{\"ids\":\"" + a + "\",\"parentId\":\"" + parent + "\"}");
        // Moving a away leaves b without children and sets the parent's flag.
        assertEquals("0", detail(b).get("hasChildren").asText());
        assertEquals("1", detail(parent).get("hasChildren").asText());
    }

    @Test
    void enableCurrentSequenceCostAndLand() throws Exception {
        String a = save("PM当前A", null), b = save("PM当前B", null);
        // totalEnable toggles: the first call on an enabled project disables it, and the second
        // enables it again.
        assertEquals("禁用成功", post(URL + "totalEnable/" + a, "").get("message").asText());
        assertEquals(0, detail(a).get("validFlag").asInt());
        post(URL + "totalEnable/" + a, "");
        assertEquals(1, detail(a).get("validFlag").asInt());

        assertTrue(post(URL + "currentProject/" + a, "").get("state").asBoolean());
        assertTrue(post(URL + "currentProject/" + b, "").get("state").asBoolean());
        // Marking b current clears a's mark.
        assertEquals(0, detail(a).get("currentProject").asInt());
        assertEquals(1, detail(b).get("currentProject").asInt());
        // An unknown ID returns state false.
        assertFalse(post(URL + "currentProject/nope", "").get("state").asBoolean());

        // The body maps project ID to its new sn.
        post(URL + "updateSequence", "{\"" + a + "\":77}");
        assertEquals(77, detail(a).get("sn").asInt());
        post(URL + "updateCostConsultationById", "{\"id\":\"" + a + "\",\"costConsultation\":\"咨询公司\"}");
        assertEquals("咨询公司", detail(a).get("costConsultation").asText());
        post(URL + "updateLandCostById", "{\"id\":\"" + a + "\",\"landArea\":\"100\",\"landUnit\":\"1\",\"landPrice\":\"2.5\",\"landTotalPrice\":\"250\"}");
        // 250 is the total sent in the body, which here equals 100 × 2.5.
        assertEquals(250, detail(a).get("landTotalPrice").asInt());
    }

    @Test
    void statusOnlyMovesForward() throws Exception {
        String id = save("PM阶段", null);
        // 3 moves the project to 可研; asking for 1 afterwards is ignored, and the status stays 3.
        pmm.updateStatusById(id, 3);
        assertEquals("可研", detail(id).get("projectStatusValue").asText());
        pmm.updateStatusById(id, 1);
        assertEquals("3", detail(id).get("projectStatus").asText());
    }

    @Test
    void exportThenImport() throws Exception {
        save("PM导出", null);
        byte[] xlsx = download(URL + "exportDataToExcel", filter("[{\"property\":\"PROJECT_NAME_\",\"value\":\"PM导出\"}]"));
        upload(URL + "importExcelData", xlsx);
        assertThrows(Exception.class, () -> upload(URL + "importExcelData", "x".getBytes()));
        // The exported row plus its imported copy give two projects named PM导出, both at status 1.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(1) FROM BIZ_PROJECT_MANAGEMENT WHERE PROJECT_NAME_ = 'PM导出' AND PROJECT_STATUS_ = '1'", Integer.class));
    }
}
