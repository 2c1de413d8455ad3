/*
 * Stand-in for the platform's system-configuration client (serial numbers): a counter per alias in the table
 * SYS_SERIAL_NO (stubs' schema). The rule of an alias may hold {yyyy} {MM} {dd} and {NO} (the counter, zero-padded).
 */
package com.alrania.base.feign;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

@Service
public class SystemConfigFeignService {
    private final JdbcTemplate jdbc;

    public SystemConfigFeignService(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    /** 返回 {"state":true,"message":..,"value":"流水号"} 形式的 JSON 文本 */
    @Transactional
    public synchronized String getNextIdByAlias(String alias) {
        if (jdbc.update("UPDATE SYS_SERIAL_NO SET CUR_VALUE_ = CUR_VALUE_ + 1 WHERE ALIAS_ = ?", alias) == 0) {
            jdbc.update("INSERT INTO SYS_SERIAL_NO (ALIAS_, REGULATION_, NO_LENGTH_, CUR_VALUE_) VALUES (?, '{NO}', 4, 1)", alias);
        }
        Map<String, Object> row = jdbc.queryForMap("SELECT REGULATION_, NO_LENGTH_, CUR_VALUE_ FROM SYS_SERIAL_NO WHERE ALIAS_ = ?", alias);
        Date now = new Date();
        String no = String.format("%0" + row.get("NO_LENGTH_") + "d", ((Number) row.get("CUR_VALUE_")).longValue());
        String value = row.get("REGULATION_").toString()
                .replace("{yyyy}", new SimpleDateFormat("yyyy").format(now))
                .replace("{MM}", new SimpleDateFormat("MM").format(now))
                .replace("{dd}", new SimpleDateFormat("dd").format(now))
                .replace("{NO}", no);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", true);
        answer.put("message", "获取流水号成功");
        answer.put("value", value);
        try {
            return new ObjectMapper().writeValueAsString(answer);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
