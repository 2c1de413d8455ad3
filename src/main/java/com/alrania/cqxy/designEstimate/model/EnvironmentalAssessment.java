/*
 * Describes one environmental-assessment record of a design estimate, tied to a project through
 * projectId. MyBatis-Plus maps the annotated fields to the BIZ_ENVIRONMENTAL_ASSESSMENT table,
 * easypoi uses the @Excel fields as spreadsheet columns, and Swagger documents each field for the
 * API.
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
 * @ClassName EnvironmentalAssessment
 * @Description 设计概算-环评对象EnvironmentalAssessment
 */
@Data
@TableName("BIZ_ENVIRONMENTAL_ASSESSMENT")
@ApiModel(value = "设计概算-环评对象EnvironmentalAssessment", description = "环评表")
public  class EnvironmentalAssessment  extends BizModel<EnvironmentalAssessment> {
    /**
     * easypoi handles this as a nested entity under the id "link", so its annotated fields can
     * join this record's spreadsheet columns; exist = false keeps it out of every SQL statement.
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * ASSIGN_ID lets MyBatis-Plus generate a string id on insert when this field is still null.
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty("主键ID")
    private String id;

    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;

    @Excel(name = "名称")
    @TableField(value = "NAME_")
    @ApiModelProperty("名称")
    private String name;

    @Excel(name = "编号")
    @TableField(value = "DOCUMENT_NUMBER_")
    @ApiModelProperty("编号")
    private String documentNumber;

    /**
     * The same yyyy-MM-dd pattern governs the spreadsheet cell and JSON, and JSON fixes the zone
     * at GMT+8, so the written day does not shift with the server's default zone.
     */
    @Excel(name = "审查日期", format = "yyyy-MM-dd")
    @TableField(value = "ESTABLISHMENT_DATE_")
    @ApiModelProperty(value = "审查日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date establishmentDate;

    @Excel(name = "审查单位")
    @TableField(value = "REVIEW_UNIT_")
    @ApiModelProperty("审查单位")
    private String reviewUnit;

    @Excel(name = "结论")
    @TableField(value = "CONCLUSION_")
    @ApiModelProperty("结论")
    private String conclusion;

    @Excel(name = "建议")
    @TableField(value = "PROPOSAL_")
    @ApiModelProperty("建议")
    private String proposal;

    @Excel(name = "审查意见")
    @TableField(value = "REVIEW_COMMENTS_")
    @ApiModelProperty("审查意见")
    private String reviewComments;

    @Excel(name = "备注")
    @TableField(value = "ESTABLISHMENT_REMARKS_")
    @ApiModelProperty("备注")
    private String establishmentRemarks;

    /**
     * Not a column, so this list stays null after a database read unless code sets it.
     */
    @TableField(exist = false)
    @ApiModelProperty("附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Gives the id field as the record's primary key value.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and null fields print as null.
        return "EnvironmentalAssessment{" +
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
