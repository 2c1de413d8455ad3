/*
 * Checks the project-personnel endpoint (bulk add, page, pick list, delete). It also checks that
 * saving a project with a manager links that manager as personnel, and that the personnel menu
 * endpoint keeps per-user menus for a project.
 */
package com.alrania.cqxy.projectManagement;

import com.alrania.cqxy.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 项目人员与项目人员菜单 */
class ProjectPersonnelApiTest extends ApiTest {
    private static final String URL = "/biz/projectManagement/projectPersonnel/v1/";
    private static final String MENU = "/biz/projectManagement/projectPersonnelMenu/v1/";

    private String user(String name) {
        String id = UUID.randomUUID().toString();
        // ACCOUNT_ reuses the random ID, which keeps each account distinct.
        jdbc.update("INSERT INTO UC_USER (ID_, ACCOUNT_, FULLNAME_, USER_TYPE_, STATUS_) VALUES (?, ?, ?, 2, 1)", id, id, name);
        return id;
    }

    @Test
    void personnelJobs() throws Exception {
        String pid = project("人员项目");
        String u1 = user("张三"), u2 = user("李四");
        // personnelId takes a comma-joined list, so both users are added in one call.
        assertTrue(post(URL + "save", "{\"projectId\":\"" + pid + "\",\"personnelId\":\"" + u1 + "," + u2 + "\"}").get("state").asBoolean());
        post(URL + "save", "{\"projectId\":\"" + pid + "\",\"personnelId\":\"" + u1 + "\"}");
        JsonNode rows = post(URL + "page", filter("[{\"property\":\"pp.PROJECT_ID_\",\"value\":\"" + pid + "\"}]")).get("value").get("rows");
        // u1 sent again is not added twice, so the project keeps two rows.
        assertEquals(2, rows.size());
        String id = rows.get(0).get("id").asText();
        assertNotNull(post(URL + "detail/" + id, "").get("value").get("fullname").asText());

        // The pick list leaves out users already on the project but still offers the user named
        // 系统管理员.
        String picks = form(URL + "getAllUsers", "projectId", pid).get("value").toString();
        assertFalse(picks.contains(u1));
        assertTrue(picks.contains("系统管理员"));

        post(URL + "delete?ids=" + id, "");
        assertFalse(post(URL + "detail/" + id, "").get("state").asBoolean());
    }

    @Test
    void projectManagerIsLinkedOnSave() throws Exception {
        String u = user("项目经理");
        String code = UUID.randomUUID().toString();
        post("/biz/projectManagement/pm/v1/save", "{\"projectCode\":\"" + code + "\",\"projectName\":\"经理项目\",\"projectManagerId\":\"" + u + "\"}");
        // Exactly one personnel row joins the new project, found by its code, to the manager.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(1) FROM BIZ_PROJECT_PERSONNEL pp JOIN BIZ_PROJECT_MANAGEMENT pm ON pm.ID_ = pp.PROJECT_ID_"
                + " WHERE pm.PROJECT_CODE_ = ? AND pp.PERSONNEL_ID_ = ?", Integer.class, code, u));
    }

    @Test
    void menusOfCurrentUser() throws Exception {
        String pid = project("菜单项目");
        post(MENU + "save", "{\"projectId\":\"" + pid + "\",\"userId\":\"1\",\"arrMenuAlias\":[\"xmgl\",\"htgl\"],"
                + "\"arrMethodAlias\":[\"htgl_export\"],\"dataPermission\":{\"htgl_export\":\"{}\"}}");
        // The second save for the same project and user leaves only htgl, so a save replaces that
        // user's menu list rather than adding to it.
        post(MENU + "save", "{\"projectId\":\"" + pid + "\",\"userId\":\"1\",\"arrMenuAlias\":[\"htgl\"]}");
        JsonNode menus = post(MENU + "getCurrentUserMenuByProjectId?projectId=" + pid, "").get("value");
        assertEquals(1, menus.size());
        assertEquals("htgl", menus.get(0).get("alias").asText());
        // The full menu list for this project and user 1 also holds one entry.
        assertEquals(1, get(MENU + "getAllMenuByProject?projectId=" + pid + "&userId=1").size());
    }
}
