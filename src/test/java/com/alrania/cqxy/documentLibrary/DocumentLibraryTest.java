/*
 * Tests a document library made of a tree of file types, addressed by code and parent code, and
 * file records linked to a type code. Types created here hang under the code "root". Saving a
 * child sets the parent's hasChild to "1", and deleting its only child sets it back to "0". Type
 * codes must be unique: a duplicate is refused on both create and edit, while a type may keep its
 * own code. code() gives each test new codes, so runs do not meet types left by earlier runs.
 */
package com.alrania.cqxy.documentLibrary;

import com.alrania.cqxy.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

class DocumentLibraryTest extends ApiTest {
    private static final String TYPE = "/biz/fileLibrary/type/v1/";
    private static final String LIB = "/biz/fileLibrary/v1/";

    private static String code() {
        // "c" plus the first eight characters of a random UUID, nine characters in all.
        return "c" + UUID.randomUUID().toString().substring(0, 8);
    }

    private JsonNode saveType(String id, String code, String pcode, String name) throws Exception {
        // A null id is sent as JSON null, which makes a create; any other id is quoted and makes
        // an edit.
        return post(TYPE + "batchSave", "{\"id\":" + (id == null ? "null" : "\"" + id + "\"") + ",\"code\":\"" + code
                + "\",\"pcode\":\"" + pcode + "\",\"name\":\"" + name + "\"}");
    }

    private JsonNode children(String pCode) throws Exception {
        // The parent code goes as a form field; value is the list of that parent's direct
        // children.
        return form(TYPE + "getByParentId", "pCode", pCode).path("value");
    }

    private JsonNode find(JsonNode list, String code) {
        // Linear search by code over a children list; returns null when no entry has that code.
        for (JsonNode ele : list) {
            if (code.equals(ele.path("code").asText())) return ele;
        }
        return null;
    }

    @Test
    void typeSaveEditDetailChildrenAndDelete() throws Exception {
        String parent = code(), child = code();
        assertEquals("数据添加成功！", saveType(null, parent, "root", "规范").path("message").asText());
        JsonNode node = find(children("root"), parent);
        // A new type with no children reports hasChild "0".
        assertEquals("0", node.path("hasChild").asText());
        saveType(null, child, parent, "国标");
        assertEquals("1", find(children("root"), parent).path("hasChild").asText());
        // The parent is new and has exactly one child, so index 0 is that child.
        String childId = children(parent).get(0).path("id").asText();
        assertEquals("数据修改成功！", saveType(childId, child, parent, "行标").path("message").asText());
        JsonNode detail = post(TYPE + "detail/" + childId, "");
        assertTrue(detail.path("state").asBoolean());
        assertEquals("行标", detail.path("value").path("name").asText());
        // The child page is filtered by the parent code column; childPageNeedsTheParentCode shows
        // a query without it is refused.
        JsonNode page = post(TYPE + "queryChildNodeByPage", filter("[{\"property\":\"bflt.PCODE_\",\"value\":\"" + parent + "\",\"operation\":\"EQUAL\"}]"));
        assertEquals(1, page.path("value").path("rows").size());
        assertTrue(form(TYPE + "delete", "ids", childId).path("state").asBoolean());
        assertEquals(0, children(parent).size());
        assertEquals("0", find(children("root"), parent).path("hasChild").asText());
    }

    @Test
    void duplicateCodeIsRefusedButTheSameTypeMayKeepIt() throws Exception {
        String first = code(), second = code();
        saveType(null, first, "root", "甲");
        saveType(null, second, "root", "乙");
        JsonNode answer = saveType(null, first, "root", "重复");
        assertFalse(answer.path("state").asBoolean());
        // The refusal message quotes the duplicated code inside 【】.
        assertEquals("输入的分类编码【" + first + "】已存在!", answer.path("message").asText());
        String secondId = find(children("root"), second).path("id").asText();
        // Editing another type to take the first code is refused too, but keeping its own code
        // passes, so the uniqueness check leaves out the record being edited.
        assertFalse(saveType(secondId, first, "root", "改重复").path("state").asBoolean());
        assertTrue(saveType(secondId, second, "root", "乙改").path("state").asBoolean());
    }

    @Test
    void childPageNeedsTheParentCode() {
        // An empty filter carries no parent code, and the request throws instead of returning a
        // page.
        assertThrows(Exception.class, () -> post(TYPE + "queryChildNodeByPage", filter("[]")));
    }

    @Test
    void fileSaveEditDetailPageAndDelete() throws Exception {
        String type = code();
        saveType(null, type, "root", "图集");
        JsonNode answer = post(LIB + "save", "{\"name\":\"图集一.pdf\",\"typeCode\":\"" + type + "\",\"url\":\"http://x/a.pdf\"}");
        assertEquals("添加成功", answer.path("message").asText());
        String querys = filter("[{\"property\":\"bfl.TYPE_CODE_\",\"value\":\"" + type + "\",\"operation\":\"EQUAL\"}]");
        JsonNode row = post(LIB + "page", querys).path("value").path("rows").get(0);
        // The page joins the type and reports its name as typeName.
        assertEquals("图集", row.path("typeName").asText());
        String id = row.path("id").asText();
        // The edit sends no url, and the name change must still be saved.
        assertEquals("修改成功", post(LIB + "save", "{\"id\":\"" + id + "\",\"name\":\"图集二.pdf\",\"typeCode\":\"" + type + "\"}").path("message").asText());
        assertEquals("图集二.pdf", post(LIB + "detail/" + id, "").path("value").path("name").asText());
        assertTrue(form(LIB + "delete", "ids", id).path("state").asBoolean());
        assertEquals(0, post(LIB + "page", querys).path("value").path("rows").size());
        // Once deleted, the record's detail answers with a false state.
        assertFalse(post(LIB + "detail/" + id, "").path("state").asBoolean());
    }
}
