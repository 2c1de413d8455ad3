/* Stand-in for the platform's user-centre client (the user centre is not rebuilt here): it answers from the tables UC_USER and UC_USER_ROLE (stubs' schema). */
package com.alrania.base.feign;

import com.alrania.base.model.CommonResult;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class UCFeignService {
    private final JdbcTemplate jdbc;
    private final ObjectMapper mapper = new ObjectMapper();

    public UCFeignService(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    public CommonResult<JsonNode> getUserById(String userId) {
        List<JsonNode> users = jdbc.query("SELECT ID_, ACCOUNT_, FULLNAME_, USER_TYPE_ FROM UC_USER WHERE ID_ = ?", (rs, i) -> {
            ObjectNode n = mapper.createObjectNode();
            n.put("id", rs.getString(1)).put("account", rs.getString(2)).put("fullname", rs.getString(3)).put("userType", rs.getInt(4));
            return n;
        }, userId);
        return users.isEmpty() ? new CommonResult<>(false, "用户不存在") : new CommonResult<>(true, "获取用户成功", users.get(0));
    }

    public List<ObjectNode> getRoleListByAccount(String account) {
        return jdbc.query("SELECT ROLE_CODE_ FROM UC_USER_ROLE WHERE ACCOUNT_ = ?", (rs, i) -> mapper.createObjectNode().put("code", rs.getString(1)), account);
    }
}
