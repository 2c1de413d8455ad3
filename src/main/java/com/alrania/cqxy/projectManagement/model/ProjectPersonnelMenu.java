/*
 * Maps one row of BIZ_PROJECT_PERSONNEL_MENU, linking a project, a user and a menu alias, with the
 * request-method alias and data-permission JSON granted for that pairing. MyBatis-Plus reads and
 * writes the annotated columns.
 */
package com.alrania.cqxy.projectManagement.model;

import com.alrania.base.entity.BizModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description 项目人员菜单对象
 */

@Data
@TableName("BIZ_PROJECT_PERSONNEL_MENU")
@ApiModel(value = "项目管理-项目人员菜单对象-ProjectPersonnelMenu", description = "项目人员菜单中间表")
public class ProjectPersonnelMenu extends BizModel<ProjectPersonnelMenu> {

    /**
     * Gives the base model's by-id operations their key. It returns id, which stays null until
     * MyBatis-Plus assigns one on insert under ASSIGN_ID.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;


    @TableField("USER_ID_")
    @ApiModelProperty("人员ID（关联人员表ID）")
    private String userlId;

    @TableField("MENU_ALIAS_")
    @ApiModelProperty("菜单别名")
    private String menuAlias;

    /**
     * 请求方法的别名
     */
    @ApiModelProperty(name = "methodAlias", notes = "请求方法别名")
    @TableField("method_alias_")
    protected String methodAlias;

    /**
     * 数据权限，数据权限设置json
     */
    @ApiModelProperty(name = "dataPermission", notes = "数据权限设置json")
    @TableField("data_permission_")
    protected String dataPermission;

    /**
     * Not a column (exist = false). MyBatis-Plus inserts, updates and generated queries ignore it,
     * so it is null unless code sets it.
     */
    @ApiModelProperty(name = "methodRequestUrl", notes = "请求方法地址")
    @TableField(exist = false)
    private String methodRequestUrl;

}
