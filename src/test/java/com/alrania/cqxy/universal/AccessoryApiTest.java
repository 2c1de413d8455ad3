/*
 * Drives the accessory endpoints end to end. Metadata lists are saved against a source id, read
 * back whole or paged, cleared by source and deleted by id. Files arrive as multipart chunks at
 * ShardUpload and are merged by mergeFileToMinIO into an accessory description with name, suffix,
 * size and url. They are read back from the static URL or through minIoAllDownFile, which answers
 * one id with the bare file and several ids with a zip. A second upload under the same file name
 * with a new chunk count replaces the chunks of an unfinished one.
 */
package com.alrania.cqxy.universal;

import com.alrania.cqxy.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** 通用附件 /biz/universal/accessory/v1 */
class AccessoryApiTest extends ApiTest {
    private static final String URL = "/biz/universal/accessory/v1/";

    /**
     * The value is a JSON array of the accessories saved under the source id, which callers size
     * and index.
     */
    private JsonNode bySource(String sourceId) throws Exception {
        return post(URL + "getBySourceId/" + sourceId, "").get("value");
    }

    @Test
    void recordKeeping() throws Exception {
        String source = UUID.randomUUID().toString();
        // The second item has no group, so the save must accept accessories both with and without
        // one.
        String list = "[{\"sourceId\":\"" + source + "\",\"name\":\"a.pdf\",\"group\":\"Contract\"},{\"sourceId\":\"" + source + "\",\"name\":\"b.pdf\"}]";
        assertTrue(post(URL + "save", list).get("state").asBoolean());
        JsonNode saved = bySource(source);
        assertEquals(2, saved.size());
        JsonNode page = post(URL + "getPageBySourceId", filter("[{\"property\":\"SOURCE_ID_\",\"value\":\"" + source + "\",\"operation\":\"EQUAL\"}]")).get("value");
        assertEquals(2, page.get("rows").size());

        // 业务保存时先按资源删除、再以原ID保存
        assertTrue(post(URL + "removeBySourceId/" + source, "").get("state").asBoolean());
        assertEquals(0, bySource(source).size());
        // Re-saving the list that was read back keeps the original ids, and the delete below
        // relies on that when it uses saved.get(0)'s id.
        assertTrue(post(URL + "save", saved.toString()).get("state").asBoolean());
        assertEquals(2, bySource(source).size());

        assertTrue(post(URL + "delete?ids=" + saved.get(0).get("id").asText(), "").get("state").asBoolean());
        assertEquals(1, bySource(source).size());
    }

    /**
     * Posts one chunk as the multipart part named file; chunkNumber counts from 1, and filename
     * with totalChunks ties the chunk to its upload. The answer's value is ok for an earlier chunk
     * and over for the last one.
     */
    private JsonNode chunk(String fileName, int number, int total, String text) throws Exception {
        return JSON.readTree(mvc.perform(MockMvcRequestBuilders.multipart(URL + "ShardUpload")
                        .file(new MockMultipartFile("file", "blob", null, text.getBytes(StandardCharsets.UTF_8)))
                        .param("chunkNumber", String.valueOf(number)).param("totalChunks", String.valueOf(total)).param("filename", fileName))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Splits the text by characters, so multibyte text is cut on a character boundary, while the
     * expected fileSize is the UTF-8 byte count: the 8 Chinese characters of the first file give
     * 24 bytes.
     */
    private JsonNode uploaded(String text) throws Exception {
        String fileName = UUID.randomUUID() + ".txt";
        int half = text.length() / 2;
        assertEquals("ok", chunk(fileName, 1, 2, text.substring(0, half)).get("value").asText());
        assertEquals("over", chunk(fileName, 2, 2, text.substring(half)).get("value").asText());
        JsonNode accessory = post(URL + "mergeFileToMinIO?bizPath=test&fileName=" + fileName, "").get("value");
        assertEquals(fileName, accessory.get("name").asText());
        assertEquals("txt", accessory.get("suffix").asText());
        assertEquals(String.valueOf(text.getBytes(StandardCharsets.UTF_8).length), accessory.get("fileSize").asText());
        return accessory;
    }

    /**
     * Uses GET when asked and POST for any other method name; any status other than 200 fails the
     * test.
     */
    private byte[] fetch(String url, String method) throws Exception {
        return mvc.perform("GET".equals(method) ? MockMvcRequestBuilders.get(url) : MockMvcRequestBuilders.post(url))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
    }

    @Test
    void chunkUploadMergeAndDownload() throws Exception {
        JsonNode first = uploaded("第一个文件的内容");
        JsonNode second = uploaded("second file body");
        String url = first.get("url").asText();
        // The url is absolute, so only its path from /static/pdf/ onward is requested through the
        // mock MVC.
        assertTrue(url.startsWith("http://localhost:"), url);
        assertEquals("第一个文件的内容", new String(fetch(url.substring(url.indexOf("/static/pdf/")), "GET"), StandardCharsets.UTF_8));

        // Both uploads get the same source id before saving so that they can be listed and
        // downloaded together.
        String source = UUID.randomUUID().toString();
        ((ObjectNode) first).put("sourceId", source);
        ((ObjectNode) second).put("sourceId", source);
        assertTrue(post(URL + "save", "[" + first + "," + second + "]").get("state").asBoolean());
        JsonNode saved = bySource(source);
        String a = saved.get(0).get("id").asText(), b = saved.get(1).get("id").asText();

        // The test doesn't fix the order of the rows, so the expected body is picked by matching
        // the first row's name against the first upload's name.
        assertEquals(saved.get(0).get("name").asText().endsWith(first.get("name").asText()) ? "第一个文件的内容" : "second file body",
                new String(fetch(URL + "minIoAllDownFile?bizPath=test&ids=" + a, "POST"), StandardCharsets.UTF_8));
        int entries = 0;
        // Two ids answer a zip archive, and only its entries are counted: two files give two
        // entries.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(fetch(URL + "minIoAllDownFile?bizPath=test&ids=" + a + "," + b, "POST")))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                entries++;
            }
        }
        assertEquals(2, entries);
    }

    @Test
    void retryDropsTheChunksOfACancelledUpload() throws Exception {
        // Three of four chunks start an upload that is never finished, then the same file name
        // restarts with two chunks. The merged size 8 is the byte count of new plus body (4 + 4),
        // so none of the earlier chunks end up in the file.
        String fileName = UUID.randomUUID() + ".txt";
        for (int i = 1; i <= 3; i++) {
            chunk(fileName, i, 4, "中断的上传");
        }
        chunk(fileName, 1, 2, "new ");
        chunk(fileName, 2, 2, "body");
        assertEquals("8", post(URL + "mergeFileToMinIO?bizPath=test&fileName=" + fileName, "").at("/value/fileSize").asText());
    }

    @Test
    void mergeWithoutChunksFails() {
        // With no chunks stored under the file name, the merge fails and the failure reaches the
        // test as an exception.
        assertThrows(Exception.class, () -> post(URL + "mergeFileToMinIO?bizPath=test&fileName=none.txt", ""));
    }
}
