/*
 * Maps one row of BIZ_PROGRESS_MANAGE_REPORT, a project progress report, for MyBatis-Plus
 * persistence, JSON and EasyPOI spreadsheet import and export. Fields marked @TableField(exist =
 * false) are not columns; they hold the related project, contract and attachment data for callers
 * to fill. Only fields carrying @Excel, plus the nested project entity, take part in spreadsheet
 * transfer. Type, unit, handler and next-step fields stay out of spreadsheets.
 */
package com.alrania.cqxy.processManagermant.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alrania.base.annotation.BigDecimalFormat;
import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.contract.model.Contract;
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

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 过程管理-进度管理-工程月报实体类
 *
 */
@Getter
@Setter
@EqualsAndHashCode
@TableName("BIZ_PROGRESS_MANAGE_REPORT")
@ApiModel(value = "过程管理-进度管理-工程月报-ProgressManageReport", description = "过程管理-进度管理-工程月报表")
public class ProgressManageReport extends BizModel<ProgressManageReport> {

    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * When id is null on insert, MyBatis-Plus fills it with a generated ID, so callers need not
     * set it.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    @TableField(value = "CONTRACT_ID_")
    @ApiModelProperty(value = "关联合同ID（关联合同信息表）")
    private String contractId;

    /**
     * Not persisted; callers fill it from contractId when they need the full contract.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的合同信息")
    private Contract contractInfo;

    @Excel(name = "合同名称")
    @TableField(value = "NAME_")
    @ApiModelProperty(value = "合同名称")
    private String contractName;

    /**
     * JSON parses and prints this date in GMT+8, so an instant at 23:30 UTC is written as the
     * following calendar day.
     */
    @Excel(name = "审定日期",format = "yyyy-MM-dd")
    @TableField(value = "PORT_DATE_")
    @ApiModelProperty(value = "审定日期，（日期格式，yyy-MM-dd，默认为当天）")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date portDate;

    /**
     * Holds the approved payment amount. The "#" format writes whole numbers to Excel, so 1234.56
     * appears as 1235.
     */
    @Excel(name = "审定支付金额(元)",numFormat = "#")
    @TableField(value = "PROGRESS_DESCRIPTION_")
    @ApiModelProperty(value = "审定支付金额")
    @BigDecimalFormat
    private BigDecimal progressDescription;

    
    @Excel(name = "工程进度")
    @TableField(value = "IMAGE_PROGRESS_")
    @ApiModelProperty(value = "工程进度（百分比）")
    private String imageProgress;

    /**
     * EasyPOI type 10 writes a numeric cell, and "0.00" shows two decimals, so 12.5 displays as
     * 12.50.
     */
    @Excel(name = "本月产值",type = 10,numFormat = "0.00")
    @TableField(value = "ENGINEERING_CHANGE_")
    @ApiModelProperty(value = "本月产值")
    @BigDecimalFormat
    private BigDecimal engineeringChange;

    @Excel(name = "累计总投资(元)",type = 10,numFormat = "0.00")
    @TableField(value = "PROJECT_OVERVIEW")
    @ApiModelProperty(value = "累计总投资")
    @BigDecimalFormat
    private BigDecimal projectOvervie;

    /**
     * Dictionary code kept as text: "1" is weekly and "2" is monthly.
     */
    @TableField(value = "PORT_TYPE_")
    @ApiModelProperty(value = "填报类型，（使用数据字典，1：周报，2：月报(默认值)）")
    private String portType;

    @Excel(name = "形象进度")
    @TableField(value = "WEEKLY_MOUTHLY_WORK_")
    @ApiModelProperty(value = "形象进度")
    private String weeklyMouthlyWork;

    @Excel(name = "备注")
    @TableField(value = "REMARKS_")
    @ApiModelProperty(value = "备注")
    private String remarks;

    /**
     * Dictionary code kept as text, from "1" to "4" for owner, supervisor, designer and
     * contractor.
     */
    @TableField(value = "PORT_UNIT_")
    @ApiModelProperty(value = "填报方，使用数据字典，1：业主方，2：监理方，3：设计方，4：施工方")
    private String portUnit;
    
    @TableField(value = "PORT_USER_NAME_")
    @ApiModelProperty(value = "经办人")
    private String portUserName;

    @TableField(value = "NEXT_STEP_PLAN_")
    @ApiModelProperty(value = "下步计划")
    private String nextStepPlan;

    /**
     * The ratio is kept as text, so any calculation with it must parse it to a number first.
     */
    @Excel(name = "投资计算比例")
    @TableField(value = "INVESTMENT_RATIO_")
    @ApiModelProperty(value = "投资计算比例（默认0.75）")
    private String investmentRatio;

    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Supplies id as the primary-key value for the inherited model operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Nested project, contract and attachment objects print through their own toString, so the
        // output grows with them.
        return "ProgressManageReport{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", contractInfo=" + contractInfo +
                ", contractId=" + contractId +
                ", portType=" + portType +
                ", portDate=" + portDate +
                ", portUnit=" + portUnit +
                ", portUserName='" + portUserName + '\'' +
                ", imageProgress='" + imageProgress + '\'' +
                ", projectOvervie='" + projectOvervie + '\'' +
                ", progressDescription='" + progressDescription + '\'' +
                ", weeklyMouthlyWork='" + weeklyMouthlyWork + '\'' +
                ", engineeringChange='" + engineeringChange + '\'' +
                ", nextStepPlan='" + nextStepPlan + '\'' +
                ", remarks='" + remarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
