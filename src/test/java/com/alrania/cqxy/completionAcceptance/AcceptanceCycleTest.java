/*
 * One round shared by the acceptance pages. It makes a single save with a unique remark and one
 * attachment, then checks the detail and paging, exports, imports that file into a second project,
 * deletes, and requires a save without a project to fail. The remark is the marker that must
 * survive export and import. cycle answers the first project's id so callers can read its status
 * through status().
 */
package com.alrania.cqxy.completionAcceptance;

import com.alrania.cqxy.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 竣工验收各页共用的一轮：保存（带附件）、详情、分页、导出、导入导出的文件、删除 */
public abstract class AcceptanceCycleTest extends ApiTest {

    /**
     * @param url    接口前缀（以 / 结尾）
     * @param table  主表
     * @param alias  分页/导出查询的主表别名
     * @param fields 额外的 JSON 字段（以逗号结尾或为空）
     * @param importParams 导入时除 projectId 外的参数
     * @return 保存的那条数据的项目ID
     */
    protected String cycle(String url, String table, String alias, String fields, String... importParams) throws Exception {
        String pid = project("验收项目" + UUID.randomUUID());
        String mark = "备注" + UUID.randomUUID();
        // fields is placed before projectId, so it must be empty or end with a comma.
        JsonNode saved = post(url + "save", "{" + fields + "\"projectId\":\"" + pid + "\",\"remarks\":\"" + mark + "\","
                + "\"accessoryInfo\":[{\"name\":\"验收.pdf\"}]}");
        assertTrue(saved.get("state").asBoolean(), saved.toString());
        String id = jdbc.queryForObject("SELECT ID_ FROM " + table + " WHERE PROJECT_ID_ = ?", String.class, pid);

        JsonNode detail = post(url + "detail/" + id, "").get("value");
        assertEquals(mark, detail.get("remarks").asText());
        assertTrue(detail.get("projectInfo").get("projectName").asText().startsWith("验收项目"));
        assertEquals(1, detail.get("accessoryInfo").size());

        // The filter has no operation key, yet the page must still narrow to this project's single
        // row.
        String f = filter("[{\"property\":\"" + alias + ".PROJECT_ID_\",\"value\":\"" + pid + "\"}]");
        JsonNode page = post(url + "page", f).get("value");
        assertEquals(1, page.get("rows").size());
        assertEquals(id, page.get("rows").get(0).get("id").asText());

        byte[] xlsx = download(url + "exportDataToExcel", f);
        String target = project("导入项目" + UUID.randomUUID());
        // Example: importParams contractId, c1, contractName, 决算合同 becomes projectId, the target
        // id, then those four, six entries in all.
        String[] params = new String[importParams.length + 2];
        params[0] = "projectId";
        params[1] = target;
        System.arraycopy(importParams, 0, params, 2, importParams.length);
        upload(url + "importExcelData", xlsx, params);
        // queryForObject requires exactly one row, so the import must create exactly one record
        // for the target project.
        assertEquals(mark, jdbc.queryForObject("SELECT REMARKS_ FROM " + table + " WHERE PROJECT_ID_ = ?", String.class, target));

        assertTrue(post(url + "delete?ids=" + id, "").get("state").asBoolean());
        assertEquals(0, post(url + "page", f).get("value").get("rows").size());
        JsonNode gone = post(url + "detail/" + id, "");
        assertFalse(gone.get("state").asBoolean());
        assertEquals("该ID没有对应数据", gone.get("message").asText());
        // With no projectId, the save must either raise or answer a non-2xx status.
        assertThrows(Exception.class, () -> post(url + "save", "{" + fields + "\"remarks\":\"无项目\"}"));
        return pid;
    }

    protected String status(String projectId) {
        return jdbc.queryForObject("SELECT PROJECT_STATUS_ FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", String.class, projectId);
    }
}
