/*
 * Represents one row of table biz_aquatic_protection through MyBatis-Plus, and also serves as a
 * row for EasyPOI Excel import and export and as a Swagger-documented API model. Columns map
 * through @TableField names, while the linked project and the attachment list are marked exist =
 * false, so they are never read from or written to this table.
 */
package com.alrania.cqxy.designEstimate.model;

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
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 水保表
 * </p>
 *
 */
@Data
@TableName("biz_aquatic_protection")
@ApiModel(value = "设计概算-水保对象-AquaticProtection", description = "水保表")
public class AquaticProtection extends BizModel<AquaticProtection> {

    @ExcelEntity(id = "link")
    @ApiModelProperty(value = "关联的项目信息")
    @TableField(exist = false)
    private ProjectManagement projectInfo;

    /**
     * ASSIGN_ID makes MyBatis-Plus generate an id on insert when this is null, stored here as a
     * string.
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键ID")
    private String id;

    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    @TableField(value = "NAME_")
    @Excel(name = "名称")
    @ApiModelProperty(value = "名称")
    private String name;

    @TableField(value = "DOCUMENT_NUMBER_")
    @Excel(name = "编号")
    @ApiModelProperty(value = "编号")
    private String documentNumber;

    /**
     * Excel and JSON both use yyyy-MM-dd, but JSON renders in GMT+8, so an instant at 20:00 UTC
     * shows as the next day.
     */
    @TableField(value = "ESTABLISHMENT_DATE_")
    @Excel(name = "审查日期", format = "yyyy-MM-dd")
    @ApiModelProperty(value = "审查日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date establishmentDate;

    @TableField(value = "REVIEW_UNIT_")
    @Excel(name = "审查单位")
    @ApiModelProperty(value = "审查单位")
    private String reviewUnit;

    @TableField(value = "CONCLUSION_")
    @Excel(name = "结论")
    @ApiModelProperty(value = "结论")
    private String conclusion;

    @TableField(value = "PROPOSAL_")
    @Excel(name = "建议")
    @ApiModelProperty(value = "建议")
    private String proposal;

    @TableField(value = "REVIEW_COMMENTS_")
    @Excel(name = "审查意见")
    @ApiModelProperty(value = "审查意见")
    private String reviewComments;

    @TableField(value = "ESTABLISHMENT_REMARKS_")
    @Excel(name = "备注")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Returns id as this model's primary key value.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        return "AquaticProtection{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", name='" + name + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", reviewUnit='" + reviewUnit + '\'' +
                ", conclusion='" + conclusion + '\'' +
                ", proposal='" + proposal + '\'' +
                ", reviewComments='" + reviewComments + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
