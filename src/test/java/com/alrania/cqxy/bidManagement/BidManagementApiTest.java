/*
 * Drives each of the four bid endpoints through RecordCycle's full round, all with global
 * retrieval expected, and adds checks for unreadable uploads and unknown detail ids. The price
 * examination round needs a saved price limit first. Its id is kept in the limit field so that the
 * overridden importFile sends it with the upload and checks the imported detail against it.
 */
package com.alrania.cqxy.bidManagement;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 招投标：投标管理、招标管理、清单限价-编制、清单限价-审核 */
class BidManagementApiTest extends RecordCycle {
    private static final String BASE = "/biz/bidManagement/";

    @Test
    void bidManagement() throws Exception {
        cycle(BASE + "bidManagement/v1/", "BIZ_BID_MANAGEMENT", "bbm0", true,
                "\"name\":\"投标A\",\"documentNumber\":\"TB-1\",\"tenderee\":\"招标单位\",\"biddingFixedPrice\":\"100.5\",\"bidDate\":\"2024-01-02\",",
                "DOCUMENT_NUMBER_", "TB-1");
    }

    @Test
    void biddingManagement() throws Exception {
        // The returned ids let the test find the search entry of the first saved record and check
        // the detail path stored there.
        String[] ids = cycle(BASE + "biddingManagement/v1/", "BIZ_BIDDING_MANAGEMENT", "bbm", true,
                "\"documentNumber\":\"招标A\",\"biddingChargeType\":\"1\",\"bidAmount\":\"1000\",\"responsiblePerson\":3,\"commencementDate\":\"2024-01-02\",",
                "DOCUMENT_NUMBER_", "招标A");
        // 全局检索的详情地址指向本接口
        assertEquals("/biz/bidManagement/biddingManagement/v1/detail/",
                jdbc.queryForObject("SELECT DETAILS_API_URL_ FROM BIZ_GLOBAL_RETRIEVAL WHERE BIZ_DATA_ID_ = ?", String.class, ids[0]));
    }

    @Test
    void biddingPriceLimit() throws Exception {
        cycle(BASE + "biddingPriceLimit/v1/", "BIZ_BIDDING_PRICE_LIMIT", "bbpl", true,
                "\"name\":\"清单A\",\"tenderee\":\"编制单位\",\"priceCeiling\":200,\"tendereeDate\":\"2024-01-02\",",
                "NAME_", "清单A");
    }

    @Test
    void biddingPriceExamine() throws Exception {
        String pid = project("限价" + UUID.randomUUID());
        assertTrue(post(BASE + "biddingPriceLimit/v1/save", "{\"projectId\":\"" + pid + "\",\"name\":\"清单B\",\"priceCeiling\":300}").get("state").asBoolean());
        String limitId = jdbc.queryForObject("SELECT ID_ FROM BIZ_BIDDING_PRICE_LIMIT WHERE PROJECT_ID_ = ?", String.class, pid);
        // This is set before cycle so that importFile below takes its examine branch. JUnit by
        // default creates a new instance for each test method, so limit stays null in the other
        // rounds.
        limit = limitId;
        cycle(BASE + "biddingPriceExamine/v1/", "BIZ_BIDDING_PRICE_EXAMINE", "bbpe", true,
                "\"tenderee\":\"审核单位\",\"priceCeiling\":100,\"name\":5,\"docNumber\":10,\"priceLimitId\":\"" + limitId + "\",\"priceLimitName\":\"清单B\",",
                "PRICE_LIMIT_ID_", limitId);
    }

    private String limit;

    /** 审核的导入带清单限价ID；详情带出清单限价信息 */
    @Override
    protected void importFile(String url, byte[] excel, String projectId) throws Exception {
        // Without a stored limit, the plain upload of RecordCycle is used.
        if (limit == null) {
            super.importFile(url, excel, projectId);
            return;
        }
        upload(url + "importExcelData", excel, "projectId", projectId, "priceLimitId", limit);
        // Any one imported row is enough for the detail check that follows.
        String id = jdbc.queryForObject("SELECT ID_ FROM BIZ_BIDDING_PRICE_EXAMINE WHERE PROJECT_ID_ = ? LIMIT 1", String.class, projectId);
        JsonNode detail = post(url + "detail/" + id, "").get("value");
        assertEquals("清单B", detail.get("limitInfo").get("name").asText());
        // Imported rows come back without attachments, even though each exported record had one.
        assertEquals(0, detail.get("accessoryInfo").size());
    }

    @Test
    void importOfNoWorkbookFails() {
        String pid = project("导入" + UUID.randomUUID());
        for (String name : new String[]{"bidManagement", "biddingManagement", "biddingPriceLimit", "biddingPriceExamine"}) {
            // A one-byte body is not a workbook. upload fails whether the server throws or answers
            // a non-2xx status, since the helper expects 2xx.
            assertThrows(Exception.class, () -> upload(BASE + name + "/v1/importExcelData", "x".getBytes(), "projectId", pid));
        }
    }

    @Test
    void detailOfUnknownIdAnswersNoData() throws Exception {
        for (String name : new String[]{"bidManagement", "biddingManagement", "biddingPriceLimit", "biddingPriceExamine"}) {
            JsonNode answer = post(BASE + name + "/v1/detail/nothing", "");
            // An unknown id answers normally, with state false and a fixed message, rather than
            // with an error status.
            assertFalse(answer.get("state").asBoolean());
            assertEquals("该ID没有对应数据", answer.get("message").asText());
        }
    }
}
