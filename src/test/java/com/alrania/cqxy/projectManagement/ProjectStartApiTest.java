/*
 * Tests the project-start endpoint: saving a start with one attachment, its detail and page, the
 * effect on the owning project, delete with attachment cleanup, and Excel export and import,
 * including that a failed import leaves no rows behind. save posts a fixed start date and one
 * attachment, then finds the row by its name.
 */
package com.alrania.cqxy.projectManagement;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import com.alrania.cqxy.ApiTest;
import com.alrania.cqxy.projectManagement.model.ProjectStart;
import com.alrania.cqxy.utils.BizUtils;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

/** 项目开工 /biz/project/start/v1 */
class ProjectStartApiTest extends ApiTest {
    private static final String URL = "/biz/project/start/v1/";

    private String save(String projectId, String name) throws Exception {
        assertTrue(post(URL + "save", "{\"projectId\":\"" + projectId + "\",\"name\":\"" + name + "\",\"startDate\":\"2024-03-01\","
                + "\"accessoryInfo\":[{\"name\":\"开工令.pdf\"}]}").get("state").asBoolean());
        // Names must be unique within the table for this lookup to return a single row.
        return jdbc.queryForObject("SELECT ID_ FROM biz_project_start WHERE NAME_ = ?", String.class, name);
    }

    @Test
    void saveDetailPageDelete() throws Exception {
        String pid = project("开工项目");
        String id = save(pid, "开工甲");
        save(pid, "开工乙");
        JsonNode detail = post(URL + "detail/" + id, "").get("value");
        assertEquals("开工项目", detail.get("projectInfo").get("projectName").asText());
        assertEquals(1, detail.get("accessoryInfo").size());
        // 项目阶段前进到可研，开工时间写入项目
        assertEquals("3", jdbc.queryForObject("SELECT PROJECT_STATUS_ FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", String.class, pid));
        assertNotNull(jdbc.queryForObject("SELECT COMMENCEMENT_TIME_ FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", Object.class, pid));

        String f = filter("[{\"property\":\"bps.PROJECT_ID_\",\"value\":\"" + pid + "\"}]");
        assertEquals(2, post(URL + "page", f).get("value").get("rows").size());
        post(URL + "delete?ids=" + id, "");
        assertEquals("该ID没有对应数据", post(URL + "detail/" + id, "").get("message").asText());
        // Deleting a start also removes its attachment rows.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(1) FROM BIZ_ACCESSORY WHERE SOURCE_ID_ = ?", Integer.class, id));
        assertEquals(1, post(URL + "page", f).get("value").get("rows").size());
        // Saving without projectId throws.
        assertThrows(Exception.class, () -> post(URL + "save", "{\"name\":\"无项目\"}"));
    }

    @Test
    void exportThenImport() throws Exception {
        String pid = project("开工导出项目");
        save(pid, "开工导出");
        byte[] xlsx = download(URL + "exportDataToExcel", filter("[{\"property\":\"bps.PROJECT_ID_\",\"value\":\"" + pid + "\"}]"));
        String target = project("开工导入项目");
        // The export filtered to pid is imported into a second project, and the name carries over.
        upload(URL + "importExcelData", xlsx, "projectId", target);
        assertEquals("开工导出", jdbc.queryForObject("SELECT NAME_ FROM biz_project_start WHERE PROJECT_ID_ = ?", String.class, target));
    }

    @Test
    void failedImportKeepsNoRow() throws Exception {
        String pid = project("开工导入失败项目");
        // Bytes that are not a workbook are rejected.
        assertThrows(Exception.class, () -> upload(URL + "importExcelData", "x".getBytes(), "projectId", pid));
        ProjectStart first = new ProjectStart(), tooLong = new ProjectStart();
        first.setName("开工一");
        // The 300-character name makes the import below fail, even though the first row is valid.
        tooLong.setName(String.join("", Collections.nCopies(300, "长")));
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        // Builds a workbook from ProjectStart with easypoi, using BizUtils.getExportParams, and
        // writes it into memory.
        ExcelExportUtil.exportExcel(BizUtils.getExportParams("项目开工"), ProjectStart.class, new ArrayList<>(Arrays.asList(first, tooLong))).write(xlsx);
        assertThrows(Exception.class, () -> upload(URL + "importExcelData", xlsx.toByteArray(), "projectId", pid));
        // Neither row is kept, including the valid first one.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(1) FROM biz_project_start WHERE PROJECT_ID_ = ?", Integer.class, pid));
    }
}
