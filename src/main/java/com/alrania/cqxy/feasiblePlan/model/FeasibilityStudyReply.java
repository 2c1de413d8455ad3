/*
 * Maps one feasibility-study approval record to the biz_feasibility_study_reply table through
 * MyBatis-Plus, and also serves as the Swagger model and the easypoi Excel export row. Persisted
 * columns are bound field by field with TableField. projectInfo and accessoryInfo are not columns,
 * so callers must fill them separately before export or response. Cost amounts are kept as strings
 * in ten-thousand yuan and turned into numbers only on Excel output.
 */
package com.alrania.cqxy.feasiblePlan.model;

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
 * 可研批复
 */
@Data
@TableName("biz_feasibility_study_reply")
@ApiModel(value = "可研规划-可研批复对象-FeasibilityStudyReply", description = "可研批复表")
public class FeasibilityStudyReply extends BizModel<FeasibilityStudyReply> {

    /**
     * 项目信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty("关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * Left null on a new object, ASSIGN_ID makes MyBatis-Plus generate a string key at insert.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Links this reply to its project; projectInfo is not loaded from it automatically.
     */
    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * Starts as an empty string rather than null, so a new record always has a non-null document
     * number.
     */
    @TableField(value = "DOCUMENT_NUMBER_")
    @ApiModelProperty("文号")
    private String documentNumber = "";

    /**
     * Defaults to the moment the object is built, and JSON shows only the GMT+8 day, so 23:30 UTC
     * on one day serialises as the next day's date.
     */
    @TableField(value = "ESTABLISHMENT_DATE_")
    @ApiModelProperty("批复日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date establishmentDate = new Date();

    @TableField(value = "ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty("审批单位")
    private String establishmentApprovalUnit = "";

    /**
     * Type 10 with numFormat 0.00 writes the string as a numeric cell, so "12.5" exports as 12.50.
     */
    @Excel(name = "工程费用(万元)",type = 10, numFormat = "0.00")
    @TableField(value = "ENGINEERING_COST_")
    @ApiModelProperty("工程费用(万元)")
    private String engineeringCost;

    @Excel(name = "预备费用(万元)", type = 10, numFormat = "0.00")
    @TableField(value = "RESERVE_COST_")
    @ApiModelProperty("预备费用(万元)")
    private String reserveCost;

    @Excel(name = "建设其他费用(万元)",type = 10, numFormat = "0.00")
    @TableField(value = "ENGINEERING_OTHER_COST_")
    @ApiModelProperty("建设其他费用(万元)")
    private String engineeringOtherCost;

    /**
     * Holds the construction-period loan interest, as its header and API label say, in column
     * ESTABLISHMENT_NAME_.
     */
    @Excel(name = "建设期贷款利息(万元)",type = 10, numFormat = "0.00")
    @TableField(value = "ESTABLISHMENT_NAME_")
    @ApiModelProperty("建设期贷款利息（万元）")
    private String establishmentName;

    @Excel(name = "土地成本(万元)",type = 10, numFormat = "0.00")
    @TableField(value = "LAND_COST_")
    @ApiModelProperty("土地成本(万元)")
    private String landCost;

    /**
     * Stored as given; nothing in this class adds the cost fields to produce this total.
     */
    @TableField(value = "ESTABLISHMENT_INVESTMENT_AMOUNT_")
    @ApiModelProperty("总投资(万元)，由上面所有费用求和所得")
    private String establishmentInvestmentAmount;

    @TableField(value = "CONSTRUCTION_LENGTH_")
    @ApiModelProperty("建设长度")
    private String constructionLength;

    @TableField(value = "CONSTRUCTION_WIDTH_")
    @ApiModelProperty("建设宽度")
    private String constructionWidth;

    /**
     * Documented as an area in square metres despite sitting beside length and width.
     */
    @TableField(value = "CONSTRUCTION_HEIGHT_")
    @ApiModelProperty("建设面积（单位：㎡）")
    private String constructionHeight;

    @TableField(value = "ESTABLISHMENT_SCALE_")
    @ApiModelProperty("建设规模和主要内容")
    private String establishmentScale;

    @Excel(name = "备注")
    @TableField(value = "ESTABLISHMENT_REMARKS_")
    @ApiModelProperty("备注")
    private String establishmentRemarks;

    /**
     * Not a column, so it is null after a plain query until a caller attaches the attachment list.
     */
    @TableField(exist = false)
    @ApiModelProperty("附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Hands the string id to the base model as the primary key for by-key operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Replaces the generated toString and also prints projectInfo and accessoryInfo, which calls
     * their own toString methods.
     */
    @Override
    public String toString() {
        return "FeasibilityStudyReply{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", establishmentName='" + establishmentName + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", engineeringCost='" + engineeringCost + '\'' +
                ", reserveCost='" + reserveCost + '\'' +
                ", landCost='" + landCost + '\'' +
                ", engineeringOtherCost='" + engineeringOtherCost + '\'' +
                ", establishmentInvestmentAmount='" + establishmentInvestmentAmount + '\'' +
                ", constructionLength='" + constructionLength + '\'' +
                ", constructionWidth='" + constructionWidth + '\'' +
                ", constructionHeight='" + constructionHeight + '\'' +
                ", establishmentScale='" + establishmentScale + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
