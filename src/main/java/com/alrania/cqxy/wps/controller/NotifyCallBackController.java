/*
 * Answers the online-document service's notification callback at POST /v1/3rd/onnotify. It reads
 * nothing from the request and always returns a CommonResult built from the code "200" and an
 * empty message, so every notification is acknowledged without any processing.
 */
package com.alrania.cqxy.wps.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.model.CommonResult;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * WPS在线文档通知回调
 *
 */
@RestController
@Api(tags = "WPS在线文档服务.通知回调接口")
@ApiGroup(group = {"group_biz"})
@RequestMapping("/v1/3rd")
public class NotifyCallBackController {
    private static final Logger log = LoggerFactory.getLogger(NotifyCallBackController.class);

    @ResponseBody
    @PostMapping("/onnotify")
    public CommonResult onNotify() {
        return new CommonResult("200", "");
    }


}
