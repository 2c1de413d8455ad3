/*
 * Holds one special acceptance record for a project and maps it three ways. MyBatis-Plus stores
 * the TableField fields in columns of BIZ_RECORD_ACCEPTANCE_SPECIAL. Easypoi writes the
 * Excel-annotated fields as sheet columns and nests the linked project's columns through
 * ExcelEntity. Jackson writes the acceptance date as yyyy-MM-dd in GMT+8. The project object and
 * the attachment list are marked exist = false, so loading from this table leaves them null until
 * other code sets them; projectId is the stored link. A new instance starts with handlerUnit set
 * to the default unit, so an insert that never calls its setter still stores that value. Lombok's
 * equals and hashCode compare only this class's fields, not those of BizModel.
 */
package com.alrania.cqxy.completionAcceptance.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.universal.model.Accessory;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 专项验收实体类
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode(callSuper = false)
@TableName(value = "BIZ_RECORD_ACCEPTANCE_SPECIAL")
@ApiModel(value = "竣工验收-专项验收对象-RecordAcceptance", description = "专项验收表")
public class RecordAcceptanceSpecial extends BizModel<RecordAcceptanceSpecial> {

    /**
     * 关联的项目信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * 主键ID
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键ID")
    private String id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 验收时间
     */
    @Excel(name = "验收时间", format = "yyyy-MM-dd")
    @TableField(value = "ACCEPTANCE_DATE_")
    @ApiModelProperty(value = "验收时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date acceptanceDate;

    /**
     * 验收类型（使用字典，1：规划，2：消防，3：档案，4：环保，5：节能）
     */
    @Excel(name = "验收类型")
    @TableField(value = "ACCEPTANCE_TYPE_")
    @ApiModelProperty(value = "验收类型（使用字典，1：规划，2：消防，3：档案，4：环保，5：节能）")
    private String acceptanceType;

    /**
     * 验收地点
     */
    @Excel(name = "验收地点")
    @TableField(value = "ACCEPTANCE_PLACE_")
    @ApiModelProperty(value = "验收地点")
    private String acceptancePlace;

    /**
     * 简述
     */
    @Excel(name = "简述")
    @TableField(value = "SKETCH_")
    @ApiModelProperty(value = "简述")
    private String sketch;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @TableField(value = "REMARKS_")
    @ApiModelProperty(value = "备注")
    private String remarks;

    /**
     * 参建单位
     */
    @TableField(value = "HANDLER_UNIT_")
    @ApiModelProperty(value = "参建单位（默认：示例建设集团）")
    private String handlerUnit = "示例建设集团";

    /**
     * 经办人（默认项目负责人）
     */
    @TableField(value = "HANDLER_NAME_")
    @ApiModelProperty(value = "经办人（默认项目负责人）")
    private String handlerName;

    /**
     * 名称（如有）
     */
    @TableField(value = "NAME_")
    @ApiModelProperty(value = "名称（如有）")
    private String name;

    /**
     * 文号（如有）
     */
    @TableField(value = "DOC_NUMBER")
    @ApiModelProperty(value = "文号（如有）")
    private String docNumbe;

    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Hands the base class the primary key value of this row. With ASSIGN_ID the id stays null on
     * a new object until MyBatis-Plus assigns one at insert, so calls that work by key need a
     * saved or explicitly set id.
     */
    @Override
    protected Serializable pkVal() {
        // The returned field must stay the one marked TableId (column ID_); if the key field is
        // renamed or replaced, this return has to follow it.
        return this.id;
    }
}
