/*
 * Runs the shared cycle with the decisionBasis global-search code, the missing-project rejection
 * and the hidden-rows check against the decision-basis endpoint.
 */
package com.alrania.cqxy.projectApproval;

import org.junit.jupiter.api.Test;

/** 决策立项-决策依据 */
class DecisionBasisApiTest extends CycleTest {
    private static final String URL = "/biz/projectApproval/decisionBasis/v1/";
    /**
     * The trailing comma lets the helpers prefix these fields to the JSON body.
     */
    private static final String FIELDS = "\"decisionBasisType\":\"1\",\"decisionBasisTime\":\"2024-01-05\",\"decisionBasisDescribe\":\"党委会决议\",";

    @Test
    void jobs() throws Exception {
        cycle(URL, "BIZ_DECISION_BASIS", "bdb", new String[]{"REMARKS_", "remarks"}, FIELDS, "decisionBasis");
        rejectsWithoutProject(URL);
    }

    @Test
    void hidesDeletedAndDisabledProjects() throws Exception {
        hidesDeletedAndDisabled(URL, "BIZ_DECISION_BASIS", FIELDS);
    }
}
