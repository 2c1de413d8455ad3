/*
 * Checks the third-party callbacks under /v1/3rd. The API description for group_biz must list the
 * notify and user-info paths, and the notify callback must answer code 200. The user callback must
 * return users whose first entry has read permission and the avatar_url, id and name fields.
 */
package com.alrania.cqxy.wps;

import com.alrania.cqxy.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends ApiTest {

    @Test
    void apiDescriptionListsTheControllers() throws Exception {
        // path() gives a missing node rather than null, so an absent section fails the assertion
        // instead of throwing.
        JsonNode doc = get("/v2/api-docs?group=group_biz");
        assertTrue(doc.path("paths").has("/v1/3rd/onnotify"));
        assertTrue(doc.path("paths").has("/v1/3rd/user/info"));
    }

    @Test
    void notifyCallbackAnswersItsResult() throws Exception {
        assertEquals("200", post("/v1/3rd/onnotify", "").path("code").asText());
    }

    @Test
    void userCallbackAnswersTheUsers() throws Exception {
        JsonNode user = post("/v1/3rd/user/info", "").path("users").get(0);
        assertEquals("read", user.path("permission").asText());
        assertTrue(user.has("avatar_url") && user.has("id") && user.has("name"));
    }
}
