/*
 * Runs the shared acceptance-cycle checks on the warranty endpoints and the BIZ_WARRANTY table,
 * and checks that importing bytes that are not a workbook fails.
 */
package com.alrania.cqxy.warranty;

import com.alrania.cqxy.completionAcceptance.AcceptanceCycleTest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

/** 竣工验收-质量保修 /biz/warranty/pm/v1 */
class WarrantyApiTest extends AcceptanceCycleTest {

    @Test
    void warranty() throws Exception {
        cycle("/biz/warranty/pm/v1/", "BIZ_WARRANTY", "bw", "\"warrantyUnit\":\"施工单位\",\"warrantyEndDate\":\"2026-01-01\",");
    }

    @Test
    void importOfNoWorkbookFails() {
        assertThrows(Exception.class, () -> upload("/biz/warranty/pm/v1/importExcelData", "x".getBytes(), "projectId", project("保修导入")));
    }
}
