/*
 * Serves the online-document service's user-info callback at POST /v1/3rd/user/info. It reads
 * nothing from the request and builds a JSON object whose "users" array holds exactly one User
 * with fixed literal values and read permission.
 */
package com.alrania.cqxy.wps.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrania.base.annotation.ApiGroup;
import com.alrania.cqxy.wps.model.User;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * WPS在线文档用户回调
 *
 */
@RestController
@Api(tags = "WPS在线文档服务.用户回调接口")
@ApiGroup(group = {"group_biz"})
@RequestMapping("/v1/3rd/user")
public class UserCallbackController {
    private static final Logger log = LoggerFactory.getLogger(UserCallbackController.class);


    @ResponseBody
    @PostMapping("/info")
    @ApiOperation("用户信息")
    public Object userInfo() {

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        User user = new User();
        user.setId("用户ID占位符");
        user.setName("用户名占位符");
        user.setPermission("read");
        user.setAvatar_url("头像占位符");

        jsonArray.add(user);
        // Because this is a RestController, the returned object is serialized as the response body
        // in the form {"users":[{...}]}.
        jsonObject.put("users", jsonArray);
        return jsonObject;
    }
}
