/*
 * One shared round per record endpoint: two saves with an attachment into a fresh project, a
 * re-save of the detail, paging, export, an import of the exported file into a second project,
 * then deletion. The global retrieval table is checked along the way. Subclasses pass the
 * endpoint, table, query alias, body fields and one column/value pair that must survive export and
 * import. They may override importFile to add upload parameters.
 */
package com.alrania.cqxy.bidManagement;

import com.alrania.cqxy.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 一个业务记录的全部接口：保存（含附件、全局检索）、修改、详情、分页、导出、导入导出的文件、删除 */
public abstract class RecordCycle extends ApiTest {

    protected int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /**
     * @param fields 保存请求体中除 projectId 外的字段（以逗号结尾的 JSON 片段）
     * @param column/value 一个导出列及其值，导入后按它核对
     */
    protected String[] cycle(String url, String table, String alias, boolean retrieval, String fields, String column, String value) throws Exception {
        String name = "项目" + UUID.randomUUID();
        String pid = project(name);
        String acc = "\"accessoryInfo\":[{\"name\":\"a.pdf\",\"suffix\":\"pdf\",\"url\":\"http://localhost/static/pdf/a.pdf\"}]";
        // Two identical saves, so paging and the import count below both expect 2.
        for (int i = 0; i < 2; i++) {
            JsonNode saved = post(url + "save", "{\"projectId\":\"" + pid + "\"," + fields + acc + "}");
            assertEquals("添加成功", saved.get("message").asText(), saved.toString());
        }
        String sql = "SELECT COUNT(*) FROM " + table + " WHERE PROJECT_ID_ = ?";
        String[] ids = jdbc.queryForList("SELECT ID_ FROM " + table + " WHERE PROJECT_ID_ = ?", String.class, pid).toArray(new String[0]);
        assertEquals(2, ids.length);

        // 详情：项目信息与附件；按详情原样再保存（附件带原ID）
        JsonNode detail = post(url + "detail/" + ids[0], "").get("value");
        assertEquals(name, detail.get("projectInfo").get("projectName").asText());
        assertEquals(1, detail.get("accessoryInfo").size());
        // The detail is posted back unchanged. It carries the record id, so the answer is the
        // update message, and the attachment count must stay at 1 rather than grow.
        JsonNode edited = post(url + "save", detail.toString());
        assertEquals("修改成功", edited.get("message").asText(), edited.toString());
        assertEquals(1, post(url + "detail/" + ids[0], "").get("value").get("accessoryInfo").size());
        assertEquals(retrieval ? 1 : 0, count("SELECT COUNT(*) FROM BIZ_GLOBAL_RETRIEVAL WHERE BIZ_DATA_ID_ = ? AND IS_DELE_ = '0'", ids[0]));

        // 分页
        JsonNode page = post(url + "page", filter("[{\"property\":\"" + alias + ".PROJECT_ID_\",\"value\":\"" + pid + "\",\"operation\":\"EQUAL\"}]")).get("value");
        assertEquals(2, page.get("rows").size());
        assertEquals(name, page.get("rows").get(0).get("projectInfo").get("projectName").asText());

        // 导出后导入导出的文件
        byte[] excel = download(url + "exportDataToExcel", filter("[{\"property\":\"pm.ID_\",\"value\":\"" + pid + "\",\"operation\":\"EQUAL\"}]"));
        // An xlsx file is a zip archive, and zip data begins with the letter P.
        assertEquals('P', excel[0]);
        String pid2 = project("导入" + UUID.randomUUID());
        importFile(url, excel, pid2);
        // Both exported rows must come back under the new project with the chosen column intact.
        assertEquals(2, count(sql + " AND " + column + " = ?", pid2, value));
        if (retrieval) { // 未知项目ID：保存后的检索项失败，导入整体回滚
            assertThrows(Exception.class, () -> importFile(url, excel, "none"));
            assertEquals(0, count(sql, "none"));
        }

        // 删除
        post(url + "delete?ids=" + ids[0] + "," + ids[1], "");
        assertEquals(0, count(sql, pid));
        assertFalse(post(url + "detail/" + ids[0], "").get("state").asBoolean());
        assertEquals(0, count("SELECT COUNT(*) FROM BIZ_GLOBAL_RETRIEVAL WHERE BIZ_DATA_ID_ = ? AND IS_DELE_ = '0'", ids[0]));
        return ids;
    }

    /**
     * The default upload sends only projectId; BidManagementApiTest overrides this to add the
     * price limit id.
     */
    protected void importFile(String url, byte[] excel, String projectId) throws Exception {
        upload(url + "importExcelData", excel, "projectId", projectId);
    }
}
