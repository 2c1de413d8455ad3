/*
 * Serves project-scoped menu authorisation through three endpoints. One stores the menus granted
 * to a project member, one returns the full menu tree for a given project and user, and one
 * returns the current user's menus within a project. Each delegates to the injected
 * ProjectPersonnelMenuManager. Unlike the sibling controllers, this class has no base service and
 * logs nothing around its calls.
 */
package com.alrania.cqxy.projectManagement.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.model.CommonResult;
import com.alrania.cqxy.projectManagement.manager.ProjectPersonnelMenuManager;
import com.alrania.cqxy.projectManagement.vo.ProjectPersonnelMenuVo;
import com.alrania.sysConfig.persistence.model.SysMenu;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 项目人员管理菜单表 前端控制器
 * </p>
 */
@RestController
@Api(tags = "项目管理-项目人员菜单接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/projectManagement/projectPersonnelMenu/v1")
public class ProjectPersonnelMenuController {

    private static final Logger log = LoggerFactory.getLogger(ProjectPersonnelMenuController.class);

    @Resource
    private ProjectPersonnelMenuManager projectPersonnelMenuManager;

    /**
     * 保存数据
     *
     * @param projectPersonnelMenuVo 菜单授权数据
     * @return 保存结果
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存数据", notes = "约定可以将多个人员ID放到一个personnelId中，以英文逗号隔开，后端做批量新增", httpMethod = "POST")
    public CommonResult<String> save(@ApiParam(name = "dirObject", value = "目录管理信息表对象") @RequestBody ProjectPersonnelMenuVo projectPersonnelMenuVo) {
        Assert.notNull(projectPersonnelMenuVo, "数据不能为空！");
        // create hands back nothing here, so the response is always the fixed success message, and
        // a failure can only surface as an exception thrown out of create.
        projectPersonnelMenuManager.create(projectPersonnelMenuVo);
        return new CommonResult<>(true, "菜单授权成功");
    }

    /**
     * 获取相应前台树形菜单--用于授权菜单使用
     *
     * @param projectId 项目ID
     * @param userId 人员ID
     * @return 树形菜单
     */
    @RequestMapping(value = "/getAllMenuByProject", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "获取前台树形全部菜单（用于授权菜单时使用）", httpMethod = "GET", notes = "根据项目ID和用户获得角色树形菜单（用于授权菜单时使用）")
    public ArrayList<Map<String, Object>> getAllMenuRoleAlias(@ApiParam(name = "projectId", value = "项目ID", required = true) @RequestParam String projectId, @ApiParam(name = "userId", value = "人员ID", required = true) @RequestParam String userId) throws Exception {
        // The raw cast requires the manager to return an actual ArrayList of maps, or a
        // ClassCastException is raised. The third argument is passed as null, and the list is
        // returned directly rather than wrapped in a CommonResult.
        return (ArrayList) this.projectPersonnelMenuManager.getAllMenuByProject(projectId, userId, null);
    }

    /**
     * 根据projectId获取当前用户的菜单
     */
    @RequestMapping("/getCurrentUserMenuByProjectId")
    @ApiOperation(value = "根据项目ID获取当前用户的菜单", httpMethod = "POST", notes = "根据项目ID获取当前用户的菜单")
    @ResponseBody
    public CommonResult<List<SysMenu>> getCurrentUserMenuByProjectId(@ApiParam(name = "projectId", value = "项目ID", required = true) @RequestParam String projectId) throws Exception {
        // The success flag and message are set before the lookup and the menu list is attached
        // afterwards, so only an exception from the manager makes this endpoint fail. The mapping
        // has no method restriction, so it answers any HTTP method even though it is documented as
        // POST.
        CommonResult<List<SysMenu>> commonResult = new CommonResult<>(true, "根据项目ID获取当前用户的菜单");
        // The menu type is fixed to "front_menu", and no user id is passed from here, only the
        // project id.
        List<SysMenu> menuByProject = projectPersonnelMenuManager.getCurrentUserMenuByProject(projectId, "front_menu");
        commonResult.setValue(menuByProject);
        return commonResult;
    }
}
