package com.alrania.cqxy.feasiblePlan;

import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cqxy.ApiTest;
import com.alrania.cqxy.feasiblePlan.manager.PlanningUseLandManager;
import com.alrania.cqxy.feasiblePlan.model.PlanningUseLand;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.math.BigDecimal;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 规划许可-用地：没有接口，台账经管理器读取 */
class PlanningUseLandTest extends ApiTest {

    @Autowired
    private PlanningUseLandManager manager;

    @Test
    void savedLandIsReadByLedgers() {
        String pid = project("用地项目" + UUID.randomUUID());
        for (String money : new String[]{"100.5", "200"}) {
            PlanningUseLand land = new PlanningUseLand();
            land.setProjectId(pid);
            land.setName("用地批复");
            land.setCode("YD-" + money);
            land.setLandMoney(new BigDecimal(money));
            assertTrue(manager.saveOrUpdate(land));
        }
        Object sum = manager.getMap(new QueryWrapper<PlanningUseLand>().select("SUM(LAND_MONEY_) as price").eq("PROJECT_ID_", pid).eq("IS_DELE_", "0")).get("price");
        assertEquals(0, new BigDecimal("300.5").compareTo(new BigDecimal(sum.toString())));

        QueryFilter<PlanningUseLand> filter = QueryFilter.build();
        filter.addFilter("bpul.PROJECT_ID_", pid, QueryOP.EQUAL);
        PlanningUseLand first = manager.queryAllByPage(filter).getRows().get(0);
        assertTrue(first.getProjectInfo().getProjectName().startsWith("用地项目"));
        assertEquals(first.getCode(), manager.getById(first.getId()).getCode());
        assertNull(manager.getById("无此ID"));
        assertTrue(manager.deleteByIds(java.util.Collections.singletonList(first.getId())));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(1) FROM biz_planning_use_land WHERE PROJECT_ID_ = ?", Integer.class, pid));
    }
}
