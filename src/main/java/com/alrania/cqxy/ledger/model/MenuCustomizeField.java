/*
 * Maps one row of BIZ_MENU_CUSTOMIZE_FIELD, tying a table column and its display name to a menu
 * alias within a project and a template, with a sort number. Lombok supplies the accessors.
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
 * @Description 菜单自定义字段对象
 */
@Data
@TableName("BIZ_MENU_CUSTOMIZE_FIELD")
@ApiModel(value = "台账-菜单自定义字段对象-MenuCustomizeField", description = "菜单自定义字段对应索引表")
public class MenuCustomizeField extends BizModel<MenuCustomizeField> {

    /**
     * Overrides the base model's key accessor so key-based operations use id.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Primary key, assigned by MyBatis-Plus when empty on insert.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Template this field entry belongs to.
     */
    @TableField("TEMP_ID_")
    @ApiModelProperty("模板ID（关联菜单自定义字段模板表ID）")
    private String tempId;

    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;

    @TableField("PROJECT_NAME_")
    @ApiModelProperty("项目名称")
    private String projectName;

    /**
     * Menu code that groups fields for one menu.
     */
    @TableField("MENU_ALIAS_")
    @ApiModelProperty("菜单别名（功能编码）")
    private String menuAlias;

    @TableField("MENU_NAME_")
    @ApiModelProperty("菜单名称")
    private String menuName;

    /**
     * The table and column pair that this entry describes.
     */
    @TableField("TABLE_NAME_")
    @ApiModelProperty("表名称")
    private String tableName;

    /**
     * Raw column name of the table in tableName.
     */
    @TableField("FIELD_")
    @ApiModelProperty("字段（表的列名）")
    private String field;

    @TableField("FIELD_NAME_")
    @ApiModelProperty("字段名称")
    private String fieldName;

    /**
     * Display order of the field within its menu.
     */
    @TableField("SN_")
    @ApiModelProperty("排序号")
    private Integer sn;

}
