/*
 * Maps one row of BIZ_MENU_FIELD through MyBatis-Plus annotations. Each row pairs a menu alias and
 * menu name with a table name, one column of that table and that column's display name, plus a
 * sort number. Each record therefore describes one column that a menu's business table offers.
 */
package com.alrania.cqxy.ledger.model;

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
 * @Description 菜单功能所有字段对象
 */
@Data
@TableName("BIZ_MENU_FIELD")
@ApiModel(value = "台账-菜单功能所有字段对象-MenuField", description = "菜单字段表")
public class MenuField extends BizModel<MenuField> {

    /**
     * Hands back id as the record's primary-key value. It stays null until an id is set or
     * generated by ASSIGN_ID on insert.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField("MENU_ALIAS_")
    @ApiModelProperty("菜单别名（功能编码）")
    private String menuAlias;

    @TableField("MENU_NAME_")
    @ApiModelProperty("菜单名称")
    private String menuName;

    @TableField("TABLE_NAME_")
    @ApiModelProperty("表名称")
    private String tableName;

    @TableField("FIELD_")
    @ApiModelProperty("字段（表的列名）")
    private String field;

    @TableField("FIELD_NAME_")
    @ApiModelProperty("字段名称")
    private String fieldName;

    @TableField("SN_")
    @ApiModelProperty("排序号")
    private Integer sn;

}
