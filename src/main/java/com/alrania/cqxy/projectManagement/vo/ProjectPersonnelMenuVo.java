/*
 * Describes one user's menu and method access within one project, with Lombok @Data supplying
 * accessors; only the two id fields are marked required in the Swagger model.
 */
package com.alrania.cqxy.projectManagement.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: ProjectPersonnelMenuVo
 * @Description: 项目人员菜单VO对象
 */
@ApiModel(description = "项目人员菜单VO对象")
@Data
public class ProjectPersonnelMenuVo {

    @ApiModelProperty(name = "projectId", notes = "项目ID", required = true)
    private String projectId;

    @ApiModelProperty(name = "userId", notes = "用户ID", required = true)
    private String userId;

    /**
     * These lists stay null when omitted, since nothing here initializes them.
     */
    @ApiModelProperty(name = "arrMenuAlias", notes = "菜单资源别名")
    private List<String> arrMenuAlias;

    @ApiModelProperty(name = "arrMethodAlias", notes = "请求方法别名")
    private List<String> arrMethodAlias;

    @ApiModelProperty(name = "dataPermission", notes = "数据权限设置")
    private Map<String,String> dataPermission;

}
