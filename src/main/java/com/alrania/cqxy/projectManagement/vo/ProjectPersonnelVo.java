/*
 * Returns a project-person link together with the linked user's account, name, type, phone, email
 * and status, all as strings. The class has no table mapping, so it is used only to carry data and
 * is never saved itself.
 */
package com.alrania.cqxy.projectManagement.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @ClassName: ProjectPersonnelVo
 * @Description: 项目人员VO对象（包含用户信息）
 */
@ApiModel(description = "项目人员VO对象（包含用户信息）")
@Data
public class ProjectPersonnelVo {

    @ApiModelProperty(name = "id", notes = "主键ID")
    private String id;

    @ApiModelProperty(name = "projectId", notes = "项目ID")
    private String projectId;

    @ApiModelProperty(name = "personnelId", notes = "人员ID（用户ID）")
    private String personnelId;

    @ApiModelProperty(name = "account", notes = "账号")
    private String account;

    @ApiModelProperty(name = "fullname", notes = "姓名")
    private String fullname;

    @ApiModelProperty(name = "userType", notes = "用户类型")
    private String userType;

    @ApiModelProperty(name = "mobile", notes = "手机号")
    private String mobile;

    @ApiModelProperty(name = "email", notes = "邮箱")
    private String email;

    @ApiModelProperty(name = "status", notes = "用户状态")
    private String status;

}
