/*
 * Maps one row of the BIZ_ESTIMATE table for MyBatis-Plus, and also serves as the JSON payload
 * described to Swagger and as a row source for EasyPOI Excel export. Columns bind through their
 * @TableField names. projectInfo and accessoryInfo are marked exist = false, so they travel on the
 * object but are never read from or written to the table. Only fields carrying @Excel, plus the
 * nested project entity, become export columns.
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
 * <pre>
 * 描述：设计概算-概算对象 实体类定义
 * </pre>
 */
@ApiModel(value = "设计概算-概算对象-Estimate", description = "概算表")
@TableName("BIZ_ESTIMATE")
@Data
public class Estimate extends BizModel<Estimate> {
    @ApiModelProperty(value = "关联的项目信息")
    @TableField(exist = false)
    @ExcelEntity(id = "link")
    private ProjectManagement projectInfo;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates a key on insert when id is null. The key is held here
     * as a String.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * This is the only field with an initializer, so a fresh object holds "" here rather than
     * null.
     */
    @TableField("ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty(value = "审核单位")
    private String establishmentApprovalUnit = "";

    /**
     * The amount is stored as text. Type 10 exports it as a numeric cell with a 0.00 format. The
     * total is kept as its own value and is not summed from the cost fields in this class.
     */
    @Excel(name = "审定概算总投资(万元)", type = 10, numFormat = "0.00")
    @TableField("TOTAL_ESTIMATE_")
    @ApiModelProperty(value = "审定概算总投资(万元)")
    private String totalEstimate;

    @Excel(name = "工程建设其他费用(万元)", type = 10, numFormat = "0.00")
    @TableField("ENGINEERING_OTHER_COST_")
    @ApiModelProperty(value = "工程建设其他费用(万元)")
    private String engineeringOtherCost;

    @Excel(name = "工程费用(万元)", type = 10, numFormat = "0.00")
    @TableField("ENGINEERING_COST_")
    @ApiModelProperty(value = "建安工程费用(万元)")
    private String engineeringCost;

    @Excel(name = "预备费用(万元)", type = 10, numFormat = "0.00")
    @TableField("READY_COST_")
    @ApiModelProperty(value = "预备费用(万元)")
    private String readyCost;

    @Excel(name = "建设期利息(万元)", type = 10, numFormat = "0.00")
    @TableField("ENGINEERING_INTEREST_")
    @ApiModelProperty(value = "建设期贷款利息(万元)")
    private String engineeringInterest;

    /**
     * Going by its Excel and Swagger labels, this column holds the land cost in units of ten
     * thousand yuan, exported like the other amounts.
     */
    @Excel(name = "土地费用(万元)", type = 10, numFormat = "0.00")
    @TableField("DESIGN_SPEED_")
    @ApiModelProperty(value = "土地费用(万元)")
    private String designSpeed;

    @Excel(name = "备注")
    @TableField("ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    @TableField("NAME_")
    @ApiModelProperty(value = "编制单位")
    private String name;

    @TableField("DOCUMENT_NUMBER_")
    @ApiModelProperty(value = "文号")
    private String documentNumber;

    @TableField("SOURCE_FUNDS_")
    @ApiModelProperty(value = "资金来源，（默认值：业主自筹）")
    private String sourceFunds;

    /**
     * Serialized as date only, in GMT+8, so the time of day is dropped in JSON. Incoming JSON must
     * match yyyy-MM-dd.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @TableField("ESTABLISHMENT_DATE_")
    @ApiModelProperty(value = "审核日期")
    private Date establishmentDate;

    @TableField("PROPOSED_LOCATION_")
    @ApiModelProperty(value = "建设地址")
    private String proposedLocation;

    @TableField("CONSTRUCTION_LENGTH_")
    @ApiModelProperty(value = "建设长度（单位：m）")
    private String constructionLength;

    @TableField("CONSTRUCTION_WIDTH_")
    @ApiModelProperty(value = "建设宽度（单位：m）")
    private String constructionWidth;

    /**
     * This is free text and is not parsed or validated in this class.
     */
    @TableField("PROJECT_DURATION_")
    @ApiModelProperty(value = "工期（日期格式：2020-06～2020-12）")
    private String projectDuration;

    @TableField("CONSTRUCTION_SCALE_")
    @ApiModelProperty(value = "建设内容及规模")
    private String constructionScale;

    /**
     * Not a column, so it is not loaded from this table and is not part of the Excel export.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    @Override
    protected Serializable pkVal() {
        return this.id;
    }


    @Override
    public String toString() {
        return "Estimate{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", name='" + name + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", proposedLocation='" + proposedLocation + '\'' +
                ", constructionLength='" + constructionLength + '\'' +
                ", constructionWidth='" + constructionWidth + '\'' +
                ", designSpeed='" + designSpeed + '\'' +
                ", engineeringCost='" + engineeringCost + '\'' +
                ", engineeringOtherCost='" + engineeringOtherCost + '\'' +
                ", readyCost='" + readyCost + '\'' +
                ", engineeringInterest='" + engineeringInterest + '\'' +
                ", totalEstimate='" + totalEstimate + '\'' +
                ", sourceFunds='" + sourceFunds + '\'' +
                ", projectDuration='" + projectDuration + '\'' +
                ", constructionScale='" + constructionScale + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}

/*
    概算信息表
 */
