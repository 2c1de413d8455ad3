package com.alrania.cqxy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.util.UUID;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Base of the endpoint tests: the whole application on an in-memory H2 database, called through MockMvc.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:cqxy;MODE=MySQL;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;NON_KEYWORDS=YEAR,MONTH,GROUP,VALUE,KEY,DAY;DB_CLOSE_DELAY=-1")
@AutoConfigureMockMvc
public abstract class ApiTest {
    /**
     * The H2 URL on the class runs in MySQL mode, keeps the in-memory database for the whole run
     * (DB_CLOSE_DELAY=-1), and treats YEAR, GROUP, VALUE and the others as plain names, so those
     * columns need no quoting.
     */
    protected static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;

    /** POST a JSON body (a String is sent as it is); answers the parsed JSON */
    protected JsonNode post(String url, Object body) throws Exception {
        // A String is sent unchanged; any other body is serialized to JSON.
        String text = body instanceof String ? (String) body : JSON.writeValueAsString(body);
        return json(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(text));
    }

    protected JsonNode get(String url) throws Exception {
        return json(MockMvcRequestBuilders.get(url));
    }

    /** POST a form (name, value, name, value...) */
    protected JsonNode form(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url);
        // Params must come in name/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return json(request);
    }

    /** Multipart upload of one file (part "file") with form params */
    protected JsonNode upload(String url, byte[] file, String... params) throws Exception {
        // The part is always named data.xlsx and carries no content type.
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.multipart(url).file(new MockMultipartFile("file", "data.xlsx", null, file));
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return json(request);
    }

    /** The raw bytes a POST of a JSON body answers (exports) */
    protected byte[] download(String url, Object body) throws Exception {
        String text = body instanceof String ? (String) body : JSON.writeValueAsString(body);
        // A non-2xx status fails the test.
        return mvc.perform(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(text))
                .andExpect(status().is2xxSuccessful()).andReturn().getResponse().getContentAsByteArray();
    }

    /** An enabled project of this name; answers its id */
    protected String project(String name) {
        // The id also serves as the project code, so every project created here is distinct.
        String id = UUID.randomUUID().toString().replace("-", "");
        // VALID_FLAG_ 1 and IS_DELE_ '0' make the project enabled and not deleted, under the
        // parent 'root'.
        jdbc.update("INSERT INTO BIZ_PROJECT_MANAGEMENT (ID_, PROJECT_NAME_, PROJECT_CODE_, PARENT_ID_, VALID_FLAG_, IS_DELE_) VALUES (?, ?, ?, 'root', 1, '0')", id, name, id);
        return id;
    }

    /** A query filter of one page with the given querys JSON array text */
    protected static String filter(String querys) {
        // Page size -1 asks for every matching row.
        return "{\"pageBean\":{\"page\":1,\"pageSize\":-1,\"showTotal\":true},\"querys\":" + querys + "}";
    }

    private JsonNode json(MockHttpServletRequestBuilder request) throws Exception {
        // Any non-2xx answer fails the test; an empty body is returned as a JSON null node rather
        // than a parse error.
        MvcResult result = mvc.perform(request).andExpect(status().is2xxSuccessful()).andReturn();
        String text = result.getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
        return text.isEmpty() ? JSON.nullNode() : JSON.readTree(text);
    }
}
