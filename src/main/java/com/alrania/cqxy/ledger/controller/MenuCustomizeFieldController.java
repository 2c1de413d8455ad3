/*
 * Manages the fields configured for custom menu ledgers under /biz/menuCustomizeField/v1. On top
 * of the endpoints inherited from BaseController, it adds a comma-separated bulk delete, a
 * list-based save-or-update, and a lookup of all fields for one template. All three work through
 * the inherited baseService.
 */
package com.alrania.cqxy.ledger.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.cqxy.ledger.manager.MenuCustomizeFieldManager;
import com.alrania.cqxy.ledger.model.MenuCustomizeField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 菜单自定义配置字段控制器
 */
@RestController
@Api(tags = "台账-自定义台账-菜单自定义配置字段接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/menuCustomizeField/v1")
public class MenuCustomizeFieldController extends BaseController<MenuCustomizeFieldManager, MenuCustomizeField> {

    private static final Logger log = LoggerFactory.getLogger(MenuCustomizeFieldController.class);

    @PostMapping("/delete")
    @ApiOperation(value = "S-批量删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        Assert.notNull(ids, "主键集合不能为空");
        // The ids string is split on commas without trimming, so "a,b,c" becomes [a, b, c] and "a,
        // b" gives a second id with a leading space. Trailing commas add no empty ids, because
        // String.split drops trailing empty strings.
        baseService.removeByIds(Arrays.asList(ids.split(",")));
        return new CommonResult(true, "数据删除成功");
    }

    @PostMapping("/save")
    @ApiOperation(value = "S-批量保存或修改数据", httpMethod = "POST")
    public CommonResult save(@RequestBody List<MenuCustomizeField> menuCustomizeFieldList) {
        Assert.notNull(menuCustomizeFieldList, "参数不能为空");
        // Each item is saved or updated on its own, in list order, with the insert-or-update
        // choice made per record. An empty list saves nothing and still reports success.
        for (MenuCustomizeField menuCustomizeField : menuCustomizeFieldList) {
            baseService.saveOrUpdate(menuCustomizeField);
        }
        return new CommonResult(true, "数据保存成功！");
    }

    @GetMapping("/getDataByDepId/{tempId}")
    @ApiOperation(value = "S-根据ID查询数据、预览数据", httpMethod = "GET")
    public CommonResult<List<MenuCustomizeField>> getDataById(@ApiParam(name = "tempId", value = "模板ID") @PathVariable String tempId) {
        Assert.notNull(tempId, "参数不能为空");
        QueryWrapper<MenuCustomizeField> queryWrapper = new QueryWrapper<>();
        // An in condition with a single value matches rows whose TEMP_ID_ equals tempId; results
        // are then sorted ascending by MENU_ALIAS_, so fields come back grouped by menu alias.
        queryWrapper.in("TEMP_ID_", tempId);
        queryWrapper.orderByAsc("MENU_ALIAS_");
        return new CommonResult<>(true, "数据保存成功！", baseService.list(queryWrapper));
    }
}
