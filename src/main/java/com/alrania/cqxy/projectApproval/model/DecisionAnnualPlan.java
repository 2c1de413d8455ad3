/*
 * Maps one project's annual investment plan to the BIZ_DECISION_ANNUAL_PLAN table through
 * MyBatis-Plus. The same fields drive Excel import and export through the EasyPOI annotations, and
 * JSON output through Jackson. Lombok's @Data generates the accessors. With callSuper = false,
 * equals and hashCode compare only the fields declared here, not those inherited from BizModel.
 * The fields projectInfo and accessoryInfo are marked exist = false, so they have no column; a row
 * read from the table leaves them null until code sets them. Because the id uses IdType.ASSIGN_ID,
 * MyBatis-Plus generates a key on insert when id is null.
 */
package com.alrania.cqxy.projectApproval.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alrania.base.annotation.BigDecimalFormat;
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
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 年度计划表
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("BIZ_DECISION_ANNUAL_PLAN")
@ApiModel(value = "年度计划表对象-DecisionAnnualPlan", description = "年度计划表")
public class DecisionAnnualPlan extends BizModel<DecisionAnnualPlan> {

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
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 项目名称
     */
    @Excel(name = "项目名称")
    @TableField("PROJECT_NAME_")
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    /**
     * 项目类型（同项目管理中项目类型）
     */
    @Excel(name = "项目类型")
    @TableField("PROJECT_CODE_")
    @ApiModelProperty(value = "项目类型（同项目管理中项目类型）")
    private Integer projectCode;

    /**
     * 建设类型（1：新建，2：续建）
     */
    @Excel(name = "建设类型")
    @TableField("PROJECT_TYPE_")
    @ApiModelProperty(value = "建设类型（1：新建，2：续建）")
    private String projectType;

    /**
     * 年份（默认当前年份）
     */
    @Excel(name = "年份")
    @TableField("YEAR_")
    @ApiModelProperty(value = "年份（默认当前年份）")
    private Integer year;

    /**
     * 责任单位
     */
    @Excel(name = "责任单位")
    @TableField("RESPONSIBLE_UNIT_")
    @ApiModelProperty(value = "责任单位")
    private String responsibleUnit;

    /**
     * 建设地址
     */
    @Excel(name = "建设地址")
    @TableField("CONSTRUCTION_ADDRESS_")
    @ApiModelProperty(value = "建设地址")
    private String constructionAddress;

    /**
     * 建设规模及内容
     */
    @Excel(name = "建设规模及内容")
    @TableField("CONSTRUCTION_SCALE_CONTENT_")
    @ApiModelProperty(value = "建设规模及内容")
    private String constructionScaleContent;

    /**
     * 总投资
     */
    @Excel(name = "总投资", type = 10, numFormat = "0.00")
    @TableField("TOTAL_INVESTMENT_")
    @ApiModelProperty(value = "总投资")
    @BigDecimalFormat
    private BigDecimal totalInvestment;

    /**
     * 开工时间（时间格式：yyyy-mm-dd）
     */
    @Excel(name = "开工时间", format = "yyyy-MM-dd")
    @TableField("COMMENCEMENT_TIME_")
    @ApiModelProperty(value = "开工时间（时间格式：yyyy-mm-dd）")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date commencementTime;

    /**
     * 完工时间（间格式：yyyy-mm-dd）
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
    @ApiModelProperty(value = "备注")
    private String remarks;

    /**
     * 年度总投资
     */
    @Excel(name = "年度总投资",type = 10)
    @TableField("TOTAL_ANNUAL_INVESTMENT_")
    @ApiModelProperty(value = "年度总投资")
    @BigDecimalFormat
    private BigDecimal totalAnnualInvestment;

    /**
     * 本年度建设任务
     */
    @Excel(name = "本年度建设任务")
    @TableField("ANNUAL_TASKS_")
    @ApiModelProperty(value = "本年度建设任务")
    private String annualTasks;

    /**
     * 1月投资额
     */
    @Excel(name = "1月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT1_")
    @ApiModelProperty(value = "1月投资额")
    private BigDecimal investment1;

    /**
     * 2月投资额
     */
    @Excel(name = "2月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT2_")
    @ApiModelProperty(value = "2月投资额")
    private BigDecimal investment2;

    /**
     * 3月投资额
     */
    @Excel(name = "3月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT3_")
    @ApiModelProperty(value = "3月投资额")
    private BigDecimal investment3;

    /**
     * 4月投资额
     */
    @Excel(name = "4月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT4_")
    @ApiModelProperty(value = "4月投资额")
    private BigDecimal investment4;

    /**
     * 5月投资额
     */
    @Excel(name = "5月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT5_")
    @ApiModelProperty(value = "5月投资额")
    private BigDecimal investment5;

    /**
     * 6月投资额
     */
    @Excel(name = "6月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT6_")
    @ApiModelProperty(value = "6月投资额")
    private BigDecimal investment6;

    /**
     * 7月投资额
     */
    @Excel(name = "7月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT7_")
    @ApiModelProperty(value = "7月投资额")
    private BigDecimal investment7;

    /**
     * 8月投资额
     */
    @Excel(name = "8月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT8_")
    @ApiModelProperty(value = "8月投资额")
    private BigDecimal investment8;

    /**
     * 9月投资额
     */
    @Excel(name = "9月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT9_")
    @ApiModelProperty(value = "9月投资额")
    private BigDecimal investment9;

    /**
     * 10月投资额
     */
    @Excel(name = "10月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT10_")
    @ApiModelProperty(value = "10月投资额")
    private BigDecimal investment10;

    /**
     * 11月投资额
     */
    @Excel(name = "11月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT11_")
    @ApiModelProperty(value = "11月投资额")
    private BigDecimal investment11;

    /**
     * 12月投资额
     */
    @Excel(name = "12月投资额",type = 10,numFormat = "0.00")
    @TableField("INVESTMENT12_")
    @ApiModelProperty(value = "12月投资额")
    private BigDecimal investment12;

    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and totalInvestment is quoted the same way; nulls
        // print as the word null. The dates print through Date.toString rather than the yyyy-MM-dd
        // pattern set for JSON. Appending projectInfo calls ProjectManagement's toString, and
        // appending accessoryInfo prints the list, which calls toString on each Accessory. With
        // many attachments or a large linked project, a single log line can therefore get long.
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
                '}';
    }

    /**
     * Supplies the primary-key value to the inherited BizModel base. The model-style by-id
     * operations that the base class exposes can then find this row without an explicit key
     * argument.
     */
    @Override
    protected Serializable pkVal() {
        // Returns the id field directly, which maps to column ID_. On a new object that has not
        // yet been inserted, this is null until ASSIGN_ID fills it during insert. Any by-id call
        // made before then has no key to work with.
        return this.id;
    }

}
