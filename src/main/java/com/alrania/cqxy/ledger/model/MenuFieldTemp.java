/*
 * Maps a named field template in BIZ_MENU_FIELD_TEMP, tied to a project by both id and name. The
 * id is generated on insert when none is set.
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
import java.util.List;

/**
 * @Description 菜单自定义字段模板对象
 */
@Data
@TableName("BIZ_MENU_FIELD_TEMP")
@ApiModel(value = "台账-菜单自定义字段模板对象-MenuFieldTemp", description = "菜单自定义字段模板表")
public class MenuFieldTemp extends BizModel<MenuFieldTemp> {

    protected Serializable pkVal() {
        return this.id;
    }

    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField("NAME_")
    @ApiModelProperty("模板名称")
    private String name;

    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;

    @TableField("PROJECT_NAME_")
    @ApiModelProperty("项目名称")
    private String projectName;

    /**
     * Marked exist = false, so inserts and updates ignore it and reading a row leaves it null. The
     * template's fields must be saved to and loaded from their own table.
     */
    @TableField(exist = false)
    @ApiModelProperty("模板字段")
    private List<MenuCustomizeField> menuCustomizeFieldList;

}
