/*
 * Checks the project-establishment endpoint through the shared helpers, then checks what saving an
 * establishment writes back to its project row and what ProjectEstablishmentManager reports as its
 * money.
 */
package com.alrania.cqxy.projectApproval;

import com.alrania.cqxy.projectApproval.manager.ProjectEstablishmentManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 决策立项-项目立项 */
class ProjectEstablishmentApiTest extends CycleTest {
    private static final String URL = "/biz/projectApproval/projectEstablishment/v1/";
    private static final String TABLE = "BIZ_PROJECT_ESTABLISHMENT";
    /**
     * Column name first, JSON property second, as cycle expects.
     */
    private static final String[] REMARK = {"ESTABLISHMENT_REMARKS_", "establishmentRemarks"};

    @Autowired
    private ProjectEstablishmentManager manager;

    @Test
    void jobs() throws Exception {
        cycle(URL, TABLE, "bpe", REMARK, "\"pcode\":\"2024-500000-01\",\"documentNumber\":\"渝发改[2024]1号\",\"establishmentInvestmentAmount\":\"1500\",", "projectInitiationSub");
        rejectsWithoutProject(URL);
        // A shorter field set is enough here, since this check only counts list rows.
        hidesDeletedAndDisabled(URL, TABLE, "\"pcode\":\"P-1\",");
    }

    @Test
    void saveUpdatesProject() throws Exception {
        String pid = project("立项项目" + UUID.randomUUID());
        post(URL + "save", "{\"projectId\":\"" + pid + "\",\"pcode\":\"XM-001\",\"establishmentInvestmentAmount\":\"1234.5\",\"establishmentDate\":\"2024-02-01\"}");
        Map<String, Object> pm = jdbc.queryForMap("SELECT * FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", pid);
        assertEquals("XM-001", pm.get("PROJECT_CODE_"));
        // compareTo ignores scale, so a stored 1234.50 still equals 1234.5.
        assertEquals(0, new BigDecimal("1234.5").compareTo((BigDecimal) pm.get("PROJECT_MONEY_")));
        assertEquals("2", pm.get("PROJECT_STATUS_"));
        assertEquals("立项", pm.get("PROJECT_STATUS_VALUE"));

        // 已有金额不被覆盖；没有金额的立项也能保存；投资台账取最新立项的金额
        post(URL + "save", "{\"projectId\":\"" + pid + "\",\"pcode\":\"XM-002\",\"establishmentInvestmentAmount\":\"99\",\"establishmentDate\":\"2024-03-01\"}");
        // Saved with no amount and an older date (2023-01-01), and still accepted.
        assertEquals("添加成功", post(URL + "save", "{\"projectId\":\"" + pid + "\",\"pcode\":\"XM-003\",\"establishmentDate\":\"2023-01-01\"}").get("message").asText());
        pm = jdbc.queryForMap("SELECT * FROM BIZ_PROJECT_MANAGEMENT WHERE ID_ = ?", pid);
        // The project code follows the last save, XM-003, while the money set by the first save
        // stays 1234.5.
        assertEquals("XM-003", pm.get("PROJECT_CODE_"));
        assertEquals(0, new BigDecimal("1234.5").compareTo((BigDecimal) pm.get("PROJECT_MONEY_")));
        // 99 comes from XM-002, whose date 2024-03-01 is the latest, even though XM-003 was saved
        // after it.
        assertEquals("99", manager.getMoneyByPid(pid));
    }
}
