/*
 * Serves CRUD endpoints for menu field templates and keeps the menu customize field rows that
 * point at a template through TEMP_ID_ in step with it. Template writes and reads go through the
 * inherited baseService, a MenuFieldTempManager, while field rows go through
 * menuCustomizeFieldManager. On delete and save the template is handled first and its fields
 * second; on save this order is needed because each field needs the template id. Detail reads the
 * template, then attaches its fields sorted by SN_. Preview and export are handed whole to the
 * template manager.
 */
package com.alrania.cqxy.ledger.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.cqxy.ledger.manager.MenuCustomizeFieldManager;
import com.alrania.cqxy.ledger.manager.MenuFieldTempManager;
import com.alrania.cqxy.ledger.model.MenuCustomizeField;
import com.alrania.cqxy.ledger.model.MenuFieldTemp;
import com.alrania.cqxy.ledger.vo.MenuCustomizeParamVo;
import com.alrania.cqxy.ledger.vo.MenuCustomizeVo;
import com.alrania.cqxy.processManagermant.manager.ProgressManageManager;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 菜单自定义字段模板表 前端控制器
 * </p>
 *
 * @Description 模板接口类
 **/
@RestController
@Api(tags = "台账-自定义台账-菜单自定义模板接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/menuFieldTemp/v1")
public class MenuFieldTempController extends BaseController<MenuFieldTempManager, MenuFieldTemp> {
    private static final Logger log = LoggerFactory.getLogger(MenuFieldTempController.class);

    /**
     * Manager for the field rows, used here to delete, upsert and list them by their TEMP_ID_
     * column.
     */
    @Resource
    private MenuCustomizeFieldManager menuCustomizeFieldManager;

    @Resource
    private ProgressManageManager progressManageManager;

    @PostMapping(value = "/delete")
    @ApiOperation(value = "S-批量删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        // Only null is rejected, so an empty string passes and becomes a one-element list holding
        // "". The split does no trimming, so "a,b" gives ["a","b"] but "a, b" gives ["a"," b"].
        Assert.notNull(ids, "主键集合不能为空");
        List<String> idList = Arrays.asList(ids.split(","));
        // The same id list removes the templates and then, through an IN filter on TEMP_ID_, every
        // field row tied to any of them.
        baseService.removeByIds(idList);
        //删除模板关联的菜单字段
        QueryWrapper<MenuCustomizeField> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("TEMP_ID_", idList);
        menuCustomizeFieldManager.remove(queryWrapper);
        return new CommonResult(true, "数据删除成功");
    }


    @PostMapping("/save")
    @ApiOperation(value = "S-批量保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody MenuFieldTemp menuFieldTemp) {
        Assert.notNull(menuFieldTemp, "参数不能为空");

        baseService.saveOrUpdate(menuFieldTemp);

        //获取台账模板数据字段
        List<MenuCustomizeField> menuCustomizeFieldList = menuFieldTemp.getMenuCustomizeFieldList();
        // A null or empty list skips field saving. Stored fields that are missing from the list
        // are not removed here.
        if (null != menuCustomizeFieldList && menuCustomizeFieldList.size() > 0) {
            for (MenuCustomizeField menuCustomizeField : menuCustomizeFieldList) {
                //获取自定义模板的主键
                menuCustomizeField.setTempId(menuFieldTemp.getId());
                // Each field takes the template's project id and name, so a template's fields
                // share its project.
                menuCustomizeField.setProjectId(menuFieldTemp.getProjectId());
                menuCustomizeField.setProjectName(menuFieldTemp.getProjectName());
                // Fields are upserted one call per element, in list order.
                menuCustomizeFieldManager.saveOrUpdate(menuCustomizeField);
            }
        }
        return new CommonResult(true, "数据保存成功！");
    }


    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<MenuFieldTemp> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        Assert.notNull(id, "ID不能为空");
        MenuFieldTemp result = baseService.getById(id);
        //根据模板ID查询菜单字段
        QueryWrapper<MenuCustomizeField> queryWrapper = new QueryWrapper<>();
        // An IN with one value matches TEMP_ID_ equal to the path id.
        queryWrapper.in("TEMP_ID_", id);
        queryWrapper.orderByAsc("SN_");
        // Fields are only looked up when the template exists, and come back in ascending SN_
        // order.
        if (null != result) result.setMenuCustomizeFieldList(menuCustomizeFieldManager.list(queryWrapper));
        // The success flag and message both follow whether the template was found; the data is
        // null when it was not.
        return new CommonResult<>(null != result, null != result ? "数据查询成功" : "该ID没有对应数据", result);
    }

    @PostMapping("/getDataById")
    @ApiOperation(value = "S-根据模板ID预览数据", httpMethod = "POST")
    public CommonResult<MenuCustomizeVo> getDataById(@RequestBody MenuCustomizeParamVo menuCustomizeParamVo) {
        Assert.notNull(menuCustomizeParamVo, "参数不能为空");
        MenuCustomizeVo menuCustomizeVo = baseService.getDataByTemplate(menuCustomizeParamVo);
        return new CommonResult<>(true, "数据查询成功！", menuCustomizeVo);
    }

    @PostMapping("/exportDataById")
    @ApiOperation(value = "S-根据模板ID导出数据", httpMethod = "POST")
    public CommonResult<String> exportDataById(@RequestBody MenuCustomizeParamVo menuCustomizeParamVo, HttpServletResponse response) throws IOException {
        Assert.notNull(menuCustomizeParamVo, "参数不能为空");
        // The manager writes the export into the servlet response, and the result object is only
        // built once that call returns without throwing.
        baseService.exportDataToExcel(menuCustomizeParamVo, response);
        return new CommonResult<>(true, "数据导出成功！");
    }


}
