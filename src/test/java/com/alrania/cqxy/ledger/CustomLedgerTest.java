/*
 * Tests the custom-ledger endpoints over HTTP. A template is saved with fields drawn from two
 * menus' tables, and the test then checks its detail, the merged data, the spreadsheet export and
 * deletion. It reads the database directly to find template ids and to confirm that deleting a
 * template also removes its fields. A second test checks that a field naming a missing column
 * fails only when data are read, and a third drives the field endpoints on their own.
 */
package com.alrania.cqxy.ledger;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Custom ledgers: templates of fields picked from the menus' tables, their data and export.
 */
class CustomLedgerTest extends LedgerTestBase {

    /**
     * Picks one column from the project menu and one from the payment menu; sn 1 and 2 follow the
     * list order, and the detail check expects the payment field at index 1.
     */
    private static final String FIELDS = "[{\"menuAlias\":\"projectManagentSub\",\"field\":\"PROJECT_NAME_\",\"fieldName\":\"项目名称\",\"sn\":1},"
            + "{\"menuAlias\":\"paymentApproval\",\"field\":\"PAYEE_AMOUNT_TOTAL_\",\"fieldName\":\"本次拨付\",\"sn\":2}]";

    /**
     * Looks the id up by NAME_ because the save response is not used; queryForObject fails on zero
     * or several matching rows, so each caller must pass a template name no other test uses.
     */
    private String template(String pid, String name, String fields) throws Exception {
        post("/biz/menuFieldTemp/v1/save", "{\"name\":\"" + name + "\",\"projectId\":\"" + pid + "\",\"projectName\":\"自定义\",\"menuCustomizeFieldList\":" + fields + "}");
        return jdbc.queryForObject("SELECT ID_ FROM BIZ_MENU_FIELD_TEMP WHERE NAME_ = ?", String.class, name);
    }

    @Test
    void templateDataExportAndDelete() throws Exception {
        String pid = project("自定义台账项目");
        // Two payments of 100 and 200 for one project give the payment side two rows, so the
        // merged data below has a total of 2.
        for (int amount : new int[]{100, 200}) {
            post("/biz/processManagement/progressManage/v1/save", "{\"projectId\":\"" + pid + "\",\"payeeAmountTotal\":" + amount + "}");
        }
        String id = template(pid, "自定义台账模板", FIELDS);
        JsonNode detail = post("/biz/menuFieldTemp/v1/detail/" + id, "").get("value");
        assertEquals("自定义台账模板", detail.get("name").asText());
        assertEquals("本次拨付", detail.at("/menuCustomizeFieldList/1/fieldName").asText());
        String param = "{\"id\":\"" + id + "\"}";
        JsonNode data = post("/biz/menuFieldTemp/v1/getDataById", param).get("value");
        assertEquals(2, data.get("total").asInt());
        // Only row 0 carries the project name and row 1 holds a JSON null there, so the single
        // project row is not copied onto each payment row.
        assertEquals("自定义台账项目", data.at("/data/0").get("projectManagentSub.PROJECT_NAME_").asText());
        assertTrue(data.at("/data/1").get("projectManagentSub.PROJECT_NAME_").isNull());
        // Checks the sum 100 + 200 = 300 rather than each row, so the assertion holds whichever
        // payment comes first.
        assertEquals(300, data.at("/data/0").get("paymentApproval.PAYEE_AMOUNT_TOTAL_").asDouble() + data.at("/data/1").get("paymentApproval.PAYEE_AMOUNT_TOTAL_").asDouble());
        String sheet = sheet(download("/biz/menuFieldTemp/v1/exportDataById", param));
        assertTrue(sheet.contains("自定义台账模板") && sheet.contains("本次拨付") && sheet.contains("自定义台账项目"), sheet);
        post("/biz/menuFieldTemp/v1/delete?ids=" + id, "");
        // A count of zero fields left for the template id shows that deleting the template also
        // removes its field rows.
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM BIZ_MENU_CUSTOMIZE_FIELD WHERE TEMP_ID_ = ?", Integer.class, id));
    }

    @Test
    void unknownFieldIsRefused() throws Exception {
        // NO_SUCH_ is not a column of that table, yet the save goes through, because template()
        // would fail if no row with this name existed.
        String id = template(project("自定义台账错误项目"), "错误字段模板", "[{\"menuAlias\":\"contractInformation\",\"field\":\"NO_SUCH_\",\"fieldName\":\"x\"}]");
        // The error surfaces only when data are fetched, and the cause text must name the bad
        // column.
        Exception error = assertThrows(Exception.class, () -> post("/biz/menuFieldTemp/v1/getDataById", "{\"id\":\"" + id + "\"}"));
        assertTrue(String.valueOf(error.getCause()).contains("NO_SUCH_"), String.valueOf(error));
    }

    @Test
    void templateFieldsSaveListDelete() throws Exception {
        String id = template(project("模板字段项目"), "模板字段模板", "[]");
        // Both fields are saved in one call as a JSON array, each row carrying the template id in
        // tempId.
        post("/biz/menuCustomizeField/v1/save", "[{\"tempId\":\"" + id + "\",\"menuAlias\":\"contractInformation\",\"field\":\"NAME_\",\"fieldName\":\"合同名称\"},"
                + "{\"tempId\":\"" + id + "\",\"menuAlias\":\"changeManagement\",\"field\":\"CHANGE_NAME_\",\"fieldName\":\"变更名称\"}]");
        JsonNode list = get("/biz/menuCustomizeField/v1/getDataByDepId/" + id).get("value");
        assertEquals(2, list.size());
        // changeManagement comes back first although it was posted second, so the list is not in
        // insertion order; the delete below removes that entry.
        assertEquals("changeManagement", list.at("/0/menuAlias").asText());
        post("/biz/menuCustomizeField/v1/delete?ids=" + list.at("/0/id").asText(), "");
        assertEquals(1, get("/biz/menuCustomizeField/v1/getDataByDepId/" + id).get("value").size());
    }
}
