/*
 * Holds one engineering progress-payment record, mapped by MyBatis-Plus to the BIZ_PROGRESS_MANAGE
 * table, with Lombok @Data generating the accessors. Each field marked @TableField with a column
 * name is read and written with the row. The fields marked exist = false (project, contract,
 * payment detail lines, attachments) are never persisted, so whatever code loads or saves a record
 * must fill or store them separately. The easypoi annotations drive Excel export, with the project
 * and contract objects nested in the same sheet through @ExcelEntity.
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

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;


/**
 * 工程类支付 进度管理表
 */
@Data
@TableName("BIZ_PROGRESS_MANAGE")
@ApiModel(value = "过程管理-进度管理-工程支付-ProgressManage", description = "过程管理-进度管理表-工程支付")
public class ProgressManage extends BizModel<ProgressManage> {

    /**
     * 项目信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty("关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * 关联的合同信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty("关联的合同信息")
    private Contract contractInfo;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates a key on insert when this is null, so callers can
     * leave it empty for new records.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * This is only the foreign key; projectInfo is not a column and is not loaded from it by this
     * class.
     */
    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * This is only the foreign key; contractInfo is not a column and is not loaded from it by this
     * class.
     */
    @TableField(value = "CONTRACT_ID_")
    @ApiModelProperty("关联合同ID（关联合同信息表）")
    private String contractId;

    /**
     * A new instance starts with 建设部, and any value set later, including null, replaces it.
     */
    @TableField(value = "DEPT_")
    @ApiModelProperty("部室(子公司），默认值：建设部")
    private String dept = "建设部";
    /**
     * 账号
     */
    @TableField(value = "HANDLER_PERSON_")
    @ApiModelProperty("账号")
    private String handlerPerson;

    /**
     * This stores the dictionary code itself, so the Excel column shows the raw code (for example
     * "1") rather than its label.
     */
    @Excel(name = "用途")
    @TableField("PURPOSE_")
    @ApiModelProperty("用途（使用字典：1：工程款，）")
    private String purpose;

    @Excel(name = "审批日期", format = "yyyy-MM-dd")
    @TableField("REGISTER_DATE_")
    @ApiModelProperty("审批日期，（默认今天，时间格式：2022-02-22）")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date registerDate;

    /**
     * Type 10 makes easypoi write a numeric cell, and numFormat "0.00" shows two decimals, so
     * 1234.5 appears as 1234.50.
     */
    @Excel(name = "总投资额(万元)", type = 10, numFormat = "0.00")
    @TableField("TOTAL_INVESTMENT_")
    @ApiModelProperty("总投资额（单位：元）")
    @BigDecimalFormat
    private BigDecimal totalInvestment;

    /**
     * This uses the same numeric cell type and two-decimal format as totalInvestment.
     */
    @Excel(name = "本次拨付总额(元)", type = 10, numFormat = "0.00")
    @TableField("PAYEE_AMOUNT_TOTAL_")
    @ApiModelProperty("本次拨付总额（单位：元）")
    @BigDecimalFormat
    private BigDecimal payeeAmountTotal;


    /**
     * This class only stores the figure; the running total of earlier payments has to be computed
     * before the record is inserted.
     */
    @Excel(name = "已拨款额(元)", type = 10, numFormat = "0.00")
    @TableField("AMOUNT_APPROPRIATED_")
    @ApiModelProperty("已拨款额（单位：元，添加时需后端计算出该项目已拨付款项）")
    @BigDecimalFormat
    private BigDecimal amountAppropriated;

    /**
     * Free text with no length or content rule enforced here.
     */
    @Excel(name = "备注")
    @TableField("REMARKS_")
    @ApiModelProperty("备注")
    private String remarks;

    /**
     * 年度
     */
    @TableField(value = "YEAR_")
    @ApiModelProperty("年度（前端页面默认当前年度）")
    private Integer year;

    /**
     * 月份
     */
    @TableField(value = "MONTH_")
    @ApiModelProperty("月份（前端页面默认当前月份）")
    private Integer month;

    /**
     * 开户行
     */
    @TableField("REGISTER_PERSON_ID_")
    @ApiModelProperty("开户行")
    private String registerPersonId;

    /**
     * 收款单位
     */
    @TableField("REGISTER_PERSON_NAME_")
    @ApiModelProperty("收款单位")
    private String registerPersonName;

    /**
     * 当前完成产值
     */
    @TableField("OUTPUT_VALUE_")
    @ApiModelProperty("当前完成产值")
    @BigDecimalFormat
    private BigDecimal outputValue;

    /**
     * 是否有资金计划 0.是 1.否
     */
    @TableField("HAVE_FUND_PLAN_")
    @ApiModelProperty("是否有资金计划（0：是，1：否）")
    private String haveFundPlan;

    /**
     * 合同协议   份数
     */
    @TableField("CONTRACT_AGREEMENT_")
    @ApiModelProperty("合同协议（单位：份）")
    private Integer contractAgreement;

    /**
     * 监理合同 份数
     */
    @TableField("SUPERVISOR_CONTRACT_")
    @ApiModelProperty("监理合同（单位：份）")
    private Integer supervisorContract;

    /**
     * 项目进度情况及已完成工作量
     */
    @TableField("MEASUREMENT_DATA_")
    @ApiModelProperty("项目进度情况及已完成工作量")
    private String measurementData;

    /**
     * 结算票据 选择类型1.发票 2.收据 3.其他
     */
    @TableField("SETTLEMENT_BILL_TYPE_")
    @ApiModelProperty("结算票据（使用字典：1：发票，2：收据，3：其他）")
    private String settlementBillType;

    /**
     * 票据号码
     */
    @TableField("SETTLEMENT_BILL_NUM_")
    @ApiModelProperty("票据号码")
    private String settlementBillNum;

    /**
     * This is stored exactly as received, with nothing here checking that it matches
     * payeeAmountTotal.
     */
    @TableField("AMOUNT_TOTAL_WORDS_")
    @ApiModelProperty("大写金额（前端使用插件自动写入）")
    private String amountTotalWords;
    /**
     * 拨款说明明细信息
     */
    @TableField(exist = false)
    @ApiModelProperty("关联的拨款明细信息")
    private List<ProgressManageDefinite> definiteInfo;

    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty("附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Returning id lets the inherited model operations address this row; it stays null until a key
     * is assigned.
     */
    @Override
    protected Serializable pkVal() {
        // No fallback key exists, so a record without an id has no primary key value.
        return this.id;
    }


    /**
     * Overrides the Lombok-generated toString with a fixed field order.
     */
    @Override
    public String toString() {
        // The nested project, contract and list fields are printed through their own toString, so
        // the output can be long; string fields are quoted while numbers, dates and some codes are
        // not.
        return "ProgressManage{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", contractId='" + contractId + '\'' +
                ", dept='" + dept + '\'' +
                ", year=" + year +
                ", month=" + month +
                ", registerDate=" + registerDate +
                ", registerPersonId='" + registerPersonId + '\'' +
                ", registerPersonName='" + registerPersonName + '\'' +
                ", totalInvestment=" + totalInvestment +
                ", amountAppropriated=" + amountAppropriated +
                ", outputValue=" + outputValue +
                ", purpose=" + purpose +
                ", haveFundPlan=" + haveFundPlan +
                ", contractAgreement=" + contractAgreement +
                ", supervisorContract=" + supervisorContract +
                ", measurementData=" + measurementData +
                ", settlementBillType=" + settlementBillType +
                ", settlementBillNum='" + settlementBillNum + '\'' +
                ", payeeAmountTotal=" + payeeAmountTotal +
                ", amountTotalWords='" + amountTotalWords + '\'' +
                ", handlerPerson='" + handlerPerson + '\'' +
                ", remarks='" + remarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", contractInfo=" + contractInfo +
                ", definiteInfo=" + definiteInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }

}
