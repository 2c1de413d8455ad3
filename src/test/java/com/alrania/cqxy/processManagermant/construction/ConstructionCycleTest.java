/*
 * Runs one full round of a construction-management page, shared by its subclasses. The round saves
 * a record for a fresh project, edits it, reads its detail and page, and exports it. It then
 * imports the export into a second project, deletes the original, and expects the now-empty export
 * to fail. Subclasses pass the URL prefix, table, optional generated-code column and extra JSON,
 * and may override afterSave to wait for work that runs after each save. Random UUIDs in project
 * names and remarks keep each run's rows apart in a shared database.
 */
package com.alrania.cqxy.processManagermant.construction;

import com.alrania.cqxy.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 施工管理各页共用的一轮：保存、修改（编号不变）、详情、分页、导出、导入（坏文件报错、导出的文件）、删除、缺项目ID */
abstract class ConstructionCycleTest extends ApiTest {

    /**
     * @param url    接口前缀（以 / 结尾）
     * @param table  主表
     * @param code   后台生成的编号列，无则 null
     * @param fields 额外的 JSON 字段（以逗号结尾或为空）
     * @param importParams 导入时除 projectId 外的参数
     * @return 导入目标项目的ID
     */
    protected String cycle(String url, String table, String code, String fields, String... importParams) throws Exception {
        String pid = project("施工项目" + UUID.randomUUID());
        String mark = "备注" + UUID.randomUUID();
        // fields is spliced in just before projectId, so it must be empty or end with a comma.
        JsonNode saved = post(url + "save", "{" + fields + "\"projectId\":\"" + pid + "\",\"remarks\":\"" + mark + "\"}");
        assertEquals("添加成功", saved.get("message").asText(), saved.toString());
        // queryForObject needs exactly one row; the fresh project guarantees that only this save
        // wrote to it.
        String id = jdbc.queryForObject("SELECT ID_ FROM " + table + " WHERE PROJECT_ID_ = ?", String.class, pid);
        afterSave(id);
        // The generated code is read once after the first save; it is compared later to show that
        // an edit keeps it and an import gets a new one.
        String number = code == null ? null : jdbc.queryForObject("SELECT " + code + " FROM " + table + " WHERE ID_ = ?", String.class, id);
        if (code != null) {
            assertFalse(number.isEmpty());
        }

        // Sending the id turns the save into an update, which the message "修改成功" confirms.
        JsonNode edited = post(url + "save", "{" + fields + "\"id\":\"" + id + "\",\"projectId\":\"" + pid + "\",\"remarks\":\"" + mark + "改\"}");
        assertEquals("修改成功", edited.get("message").asText());
        afterSave(id);
        JsonNode detail = post(url + "detail/" + id, "").get("value");
        assertEquals(mark + "改", detail.get("remarks").asText());
        assertTrue(detail.get("projectInfo").get("projectName").asText().startsWith("施工项目"));
        if (code != null) {
            assertEquals(number, jdbc.queryForObject("SELECT " + code + " FROM " + table + " WHERE ID_ = ?", String.class, id));
        }

        // The filter matches the project id through the pm column prefix; the same filter serves
        // page, export and the checks after the delete.
        String f = filter("[{\"property\":\"pm.ID_\",\"value\":\"" + pid + "\"}]");
        JsonNode page = post(url + "page", f).get("value");
        assertEquals(1, page.get("rows").size());
        assertEquals(id, page.get("rows").get(0).get("id").asText());

        byte[] xlsx = download(url + "exportDataToExcel", f);
        String target = project("导入项目" + UUID.randomUUID());
        // The import arguments are name/value pairs: projectId and the target come first, followed
        // by the subclass's own pairs.
        String[] params = new String[importParams.length + 2];
        params[0] = "projectId";
        params[1] = target;
        System.arraycopy(importParams, 0, params, 2, importParams.length);
        // 读不了的文件：导入报错
        assertThrows(Exception.class, () -> upload(url + "importExcelData", "x".getBytes(), params));
        // Importing the exported file must create a row in the target project that carries the
        // edited remark.
        upload(url + "importExcelData", xlsx, params);
        assertEquals(mark + "改", jdbc.queryForObject("SELECT REMARKS_ FROM " + table + " WHERE PROJECT_ID_ = ?", String.class, target));
        if (code != null) {
            // The imported row must get a fresh code rather than copying the exported one.
            assertNotEquals(number, jdbc.queryForObject("SELECT " + code + " FROM " + table + " WHERE PROJECT_ID_ = ?", String.class, target));
        }

        assertTrue(post(url + "delete?ids=" + id, "").get("state").asBoolean());
        assertEquals(0, post(url + "page", f).get("value").get("rows").size());
        // A detail request for a deleted id returns state false with a message instead of
        // throwing.
        JsonNode gone = post(url + "detail/" + id, "");
        assertFalse(gone.get("state").asBoolean());
        assertEquals("该ID没有对应数据", gone.get("message").asText());
        // With no rows left, the export throws, and its cause text carries the no-data message.
        Throwable empty = assertThrows(Exception.class, () -> download(url + "exportDataToExcel", f));
        assertTrue(String.valueOf(empty.getCause()).contains("没有要导出的的数据"));
        return target;
    }

    /** 保存后的后台处理（如异步重算）完成之前等待 */
    protected void afterSave(String id) throws Exception {
    }

    /** 保存时缺少项目ID：接口拒绝 */
    protected void rejectsWithoutProject(String url) {
        // The rejection reaches the test as a thrown exception, and its cause text must name the
        // missing project id.
        Throwable e = assertThrows(Exception.class, () -> post(url + "save", "{\"remarks\":\"无项目\"}"));
        assertTrue(String.valueOf(e.getCause()).contains("项目ID不能为空"), String.valueOf(e));
    }
}
