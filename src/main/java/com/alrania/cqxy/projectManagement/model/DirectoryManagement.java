/*
 * Maps one node of the function directory tree in BIZ_DIRECTORY_MANAGEMENT. Nodes link by code: a
 * child's pcode holds its parent's code, hasChild is the string 1 or 0, and sn orders siblings.
 * Nothing in this class keeps hasChild in step with the actual children.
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
 * @Description 功能目录对象
 */

@Data
@TableName("BIZ_DIRECTORY_MANAGEMENT")
@ApiModel(value = "项目管理-功能目录对象-DirectoryManagement", description = "功能目录表")
public class DirectoryManagement extends BizModel<DirectoryManagement> {

    protected Serializable pkVal() {
        return this.id;
    }

    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField("NAME_")
    @ApiModelProperty("目录名称")
    private String name;

    @TableField("CODE_")
    @ApiModelProperty("目录编码")
    private String code;

    @TableField("PCODE_")
    @ApiModelProperty("父节点编码，根节点为root")
    private String pcode;

    @TableField("HAS_CHILD_")
    @ApiModelProperty("是否有子节点（1：是，0：否）")
    private String hasChild;

    @TableField("SN_")
    @ApiModelProperty("排序号")
    private Integer sn;

}
