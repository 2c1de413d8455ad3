/*
 * Carries one project's annual-plan row between the database, JSON and Excel sheets. @TableField
 * names each stored column, @Excel marks the fields that become spreadsheet columns and sets their
 * number and date formats, and @JsonFormat fixes the JSON date pattern. The linked project and the
 * attachment list are flagged exist = false, so they are never read from or written to the table
 * and must be filled separately. Lombok's @Data supplies the accessors, toString is written by
 * hand, and pkVal gives the id to the base model.
 */
package com.alrania.cqxy.projectApproval.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alrania.base.annotation.BigDecimalFormat;
import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.universal.model.Accessory;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 年度计划表对象
 * </p>
 *
 */
@ApiModel(value="年度计划表对象-DecisionAnnualPlanVo", description="年度计划表Vo")
@Data
public class DecisionAnnualPlanVo extends BizModel<DecisionAnnualPlanVo> {

    @Override
    public String toString() {
        // The label reads DecisionAnnualPlan, not the Vo class name. The linked objects are joined
        // by string concatenation, so a null projectInfo or accessoryInfo prints as null.
        return "DecisionAnnualPlan{" +
        "id='" + id + '\'' +
        ", projectId='" + projectId + '\'' +
        ", projectName='" + projectName + '\'' +
        ", projectType=" + projectType +
        ", projectCode=" + projectCode +
        ", responsibleUnit='" + responsibleUnit + '\'' +
        ", constructionAddress='" + constructionAddress + '\'' +
        ", constructionScaleContent='" + constructionScaleContent + '\'' +
        ", totalInvestment='" + totalInvestment + '\'' +
        ", commencementTime=" + commencementTime +
        ", completionTime=" + completionTime +
        ", remarks='" + remarks + '\'' +
        ", projectInfo=" + projectInfo +
        ", accessoryInfo=" + accessoryInfo +
        "}";
    }

    /**
     * 关联的项目信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * 主键ID
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * The project name is kept in this row's own PROJECT_NAME_ column, next to projectId. It is
     * not taken from projectInfo.
     */
    @Excel(name = "项目名称")
    @TableField("PROJECT_NAME_")
    @ApiModelProperty("项目名称")
    private String projectName;

    /**
     * This field holds the project type but maps to PROJECT_CODE_. The field named projectType
     * holds the construction type, so keep the two apart when changing column mappings.
     */
    @Excel(name = "项目类型")
    @TableField("PROJECT_CODE_")
    @ApiModelProperty("项目类型（同项目管理中项目类型）")
    private String projectCode;

    @Excel(name = "建设类型")
    /**
     * 建设类型（1：新建，2：续建）
     */
    @TableField("PROJECT_TYPE_")
    @ApiModelProperty("建设类型（1：新建，2：续建）")
    private String projectType;
    /**
     * 年份（默认当前年份）
     */
    @Excel(name = "年份")
    @TableField("YEAR_")
    @ApiModelProperty("年份（默认当前年份）")
    private Integer year;

    /**
     * 责任单位
     */
    @Excel(name = "责任单位")
    @TableField("RESPONSIBLE_UNIT_")
    @ApiModelProperty("责任单位")
    private String responsibleUnit;

    /**
     * 建设地址
     */
    @TableField("CONSTRUCTION_ADDRESS_")
    @ApiModelProperty("建设地址")
    private String constructionAddress;

    /**
     * 建设规模及内容
     */
    @Excel(name = "建设规模及内容")
    @TableField("CONSTRUCTION_SCALE_CONTENT_")
    @ApiModelProperty("建设规模及内容")
    private String constructionScaleContent;

    /**
     * 计划总投资（万元）
     */
    @Excel(name = "计划总投资（万元）", type = 10,numFormat = "0.00")
    @TableField("TOTAL_INVESTMENT_")
    @ApiModelProperty("计划总投资（万元）")
    @BigDecimalFormat
    private BigDecimal totalInvestment;

    /**
     * 开工时间
     */
    @Excel(name = "开工时间", format = "yyyy-MM-dd")
    @TableField("COMMENCEMENT_TIME_")
    @ApiModelProperty(value = "开工时间（时间格式：yyyy-mm-dd）")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date commencementTime;
    /**
     * 完工时间
     */
    @Excel(name = "完工时间", format = "yyyy-MM-dd")
    @TableField("COMPLETION_TIME_")
    @ApiModelProperty(value = "完工时间（间格式：yyyy-mm-dd）")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date completionTime;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @TableField("REMARKS_")
    @ApiModelProperty("备注")
    private String remarks;


    /**
     * 年度总投资（万元）
     */
    @Excel(name = "年度总投资（万元）", type = 10)
    @TableField("TOTAL_ANNUAL_INVESTMENT_")
    @ApiModelProperty("年度总投资（万元）")
    @BigDecimalFormat
    private BigDecimal totalAnnualInvestment;

    /**
     * Free text for this year's construction tasks, exported as a plain text column.
     */
    @Excel(name = "本年度建设任务")
    @TableField("ANNUAL_TASKS_")
    @ApiModelProperty(value = "本年度建设任务")
    private String annualTasks;
    @Excel(name = "1月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT1_")
    @ApiModelProperty("1月投资额（万元）")
    private BigDecimal investment1;
    @Excel(name = "2月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT2_")
    @ApiModelProperty("2月投资额（万元）")
    private BigDecimal investment2;
    @Excel(name = "3月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT3_")
    @ApiModelProperty("3月投资额（万元）")
    private BigDecimal investment3;
    @Excel(name = "4月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT4_")
    @ApiModelProperty("4月投资额（万元）")
    private BigDecimal investment4;
    @Excel(name = "5月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT5_")
    @ApiModelProperty("5月投资额（万元）")
    private BigDecimal investment5;
    @Excel(name = "6月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT6_")
    @ApiModelProperty("6月投资额（万元）")
    private BigDecimal investment6;
    @Excel(name = "7月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT7_")
    @ApiModelProperty("7月投资额（万元）")
    private BigDecimal investment7;
    @Excel(name = "8月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT8_")
    @ApiModelProperty("8月投资额（万元）")
    private BigDecimal investment8;
    @Excel(name = "9月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT9_")
    @ApiModelProperty("9月投资额（万元）")
    private BigDecimal investment9;
    @Excel(name = "10月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT10_")
    @ApiModelProperty("10月投资额（万元）")
    private BigDecimal investment10;
    @Excel(name = "11月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT11_")
    @ApiModelProperty("11月投资额（万元）")
    private BigDecimal investment11;
    /**
     * December ends the monthly series. Nothing in this class adds the twelve months together, so
     * totalAnnualInvestment is set on its own.
     */
    @Excel(name = "12月投资额（万元）", type = 10,numFormat = "0.00")
    @TableField("INVESTMENT12_")
    @ApiModelProperty("12月投资额（万元）")
    private BigDecimal investment12;


    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * 主键值
     */
    @Override
    protected Serializable pkVal() {
        // Returns the ASSIGN_ID string key, so the value stays null until an id is set or
        // generated on insert.
        return this.id;
    }

}
