/*
 * Runs one shared API round for the project-approval pages. Each subclass passes its URL prefix,
 * table, list alias, remark column/property pair, extra JSON fields and global-search code to
 * cycle, which saves, edits, reads, pages, exports, re-imports into a second project and deletes,
 * checking both the JSON replies and the database through jdbc. The other helpers cover listing
 * rules, a save missing its project, and dictionary seed rows. remark[0] is the column name used
 * in SQL and remark[1] the JSON property, so the two must name the same field.
 */
package com.alrania.cqxy.projectApproval;

import com.alrania.cqxy.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 决策立项、可研规划各页共用的一轮：保存两条、修改、详情、分页（主表别名）、导出、导入导出的文件、删除 */
public abstract class CycleTest extends ApiTest {

    /**
     * @param url    接口前缀（以 / 结尾）
     * @param table  主表
     * @param alias  主表别名
     * @param remark 备注字段（列名、属性名）
     * @param fields 额外的 JSON 字段（以逗号结尾或为空）
     * @param function 全局检索的功能编码，无则 null
     * @return 导入目标项目的ID
     */
    protected String cycle(String url, String table, String alias, String[] remark, String fields, String function) throws Exception {
        String pid = project("项目" + UUID.randomUUID());
        String mark = "备注" + UUID.randomUUID();
        for (int i = 1; i <= 2; i++) {
            // fields is spliced in front of projectId, so it must be empty or end with a comma to
            // keep the JSON valid; the two rows get remarks mark+"1" and mark+"2".
            JsonNode saved = post(url + "save", "{" + fields + "\"projectId\":\"" + pid + "\",\"" + remark[1] + "\":\"" + mark + i + "\"}");
            assertEquals("添加成功", saved.get("message").asText(), saved.toString());
        }
        // Finds the row saved with mark+"1"; the UUID inside mark keeps that remark unique, so
        // queryForObject sees exactly one row.
        String id = jdbc.queryForObject("SELECT ID_ FROM " + table + " WHERE " + remark[0] + " = ?", String.class, mark + 1);

        JsonNode edited = post(url + "save", "{" + fields + "\"id\":\"" + id + "\",\"projectId\":\"" + pid + "\",\"" + remark[1] + "\":\"" + mark + "改\"}");
        assertEquals("修改成功", edited.get("message").asText());
        JsonNode detail = post(url + "detail/" + id, "");
        assertTrue(detail.get("state").asBoolean());
        assertEquals(mark + "改", detail.get("value").get(remark[1]).asText());
        assertTrue(detail.get("value").get("projectInfo").get("projectName").asText().startsWith("项目"));
        String search = "SELECT COUNT(1) FROM BIZ_GLOBAL_RETRIEVAL WHERE BIZ_DATA_ID_ = ? AND IS_DELE_ = '0' AND FUNCTION_CODE_ = ?";
        // With function null the bound parameter is NULL, and FUNCTION_CODE_ = NULL matches no row
        // in SQL, so 0 is expected; otherwise the edited record must have one live search entry.
        assertEquals(function == null ? 0 : 1, jdbc.queryForObject(search, Integer.class, id, function));

        JsonNode page = post(url + "page", filter("[{\"property\":\"" + alias + ".PROJECT_ID_\",\"value\":\"" + pid + "\"}]")).get("value");
        assertEquals(2, page.get("rows").size());
        assertEquals(pid, page.get("rows").get(0).get("projectInfo").get("id").asText());

        // The export filters on the project alias pm rather than the page alias, and f is reused
        // after the delete below.
        String f = filter("[{\"property\":\"pm.ID_\",\"value\":\"" + pid + "\"}]");
        byte[] xlsx = download(url + "exportDataToExcel", f);
        String target = project("导入项目" + UUID.randomUUID());
        upload(url + "importExcelData", xlsx, "projectId", target);
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(1) FROM " + table + " WHERE PROJECT_ID_ = ?", Integer.class, target));
        // The export carried both rows, one still holding mark+"2" and one the edited remark, so
        // the target gets two rows, of which one has mark+"改".
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(1) FROM " + table + " WHERE PROJECT_ID_ = ? AND " + remark[0] + " = ?", Integer.class, target, mark + "改"));
        assertThrows(Exception.class, () -> upload(url + "importExcelData", "x".getBytes(), "projectId", target));

        assertTrue(post(url + "delete?ids=" + id, "").get("state").asBoolean());
        assertEquals(0, jdbc.queryForObject(search, Integer.class, id, function));
        // Only the second saved row is left in the source project.
        assertEquals(1, rows(url, f));
        JsonNode gone = post(url + "detail/" + id, "");
        assertFalse(gone.get("state").asBoolean());
        assertEquals("该ID没有对应数据", gone.get("message").asText());
        return target;
    }

    /** 列表行数（不分页时不统计总数） */
    protected int rows(String url, String filter) throws Exception {
        return post(url + "page", filter).get("value").get("rows").size();
    }

    /** 软删除的数据、停用项目的数据不在列表中 */
    protected void hidesDeletedAndDisabled(String url, String table, String fields) throws Exception {
        String pid = project("停用项目" + UUID.randomUUID());
        post(url + "save", "{" + fields + "\"projectId\":\"" + pid + "\"}");
        post(url + "save", "{" + fields + "\"projectId\":\"" + pid + "\"}");
        String f = filter("[{\"property\":\"pm.ID_\",\"value\":\"" + pid + "\"}]");
        assertEquals(2, rows(url, f));
        jdbc.update("UPDATE " + table + " SET IS_DELE_ = '1' WHERE ID_ = (SELECT MIN(ID_) FROM " + table + " WHERE PROJECT_ID_ = ?)", pid);
        assertEquals(1, rows(url, f));
        jdbc.update("UPDATE BIZ_PROJECT_MANAGEMENT SET VALID_FLAG_ = 0 WHERE ID_ = ?", pid);
        assertEquals(0, rows(url, f));
    }

    /** 保存时缺少项目ID：接口拒绝 */
    protected void rejectsWithoutProject(String url) {
        Throwable e = assertThrows(Exception.class, () -> post(url + "save", "{\"id\":null}"));
        assertTrue(String.valueOf(e.getCause()).contains("项目ID不能为空"), String.valueOf(e));
    }

    /** 字典项不存在时补上 */
    protected void dict(String type, String value, String name) {
        if (jdbc.queryForObject("SELECT COUNT(1) FROM SYS_DICTIONARY WHERE TYPE_CODE_ = ? AND VALUE_ = ?", Integer.class, type, value) == 0) {
            jdbc.update("INSERT INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES (?, ?, ?, 1)", type, value, name);
        }
    }
}
