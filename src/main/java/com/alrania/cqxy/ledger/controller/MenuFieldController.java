/*
 * Exposes the full set of menu function fields under /biz/menuField/v1 only through the generic
 * endpoints inherited from BaseController, typed to MenuFieldManager and MenuField; it declares no
 * endpoints of its own.
 */
package com.alrania.cqxy.ledger.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.cqxy.ledger.manager.MenuFieldManager;
import com.alrania.cqxy.ledger.model.MenuField;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 菜单功能所有字段控制器
 */
@RestController
@Api(tags = "台账-自定义台账-菜单功能所有字段接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/menuField/v1")
public class MenuFieldController extends BaseController<MenuFieldManager, MenuField> {

    private static final Logger log = LoggerFactory.getLogger(MenuFieldController.class);

}
