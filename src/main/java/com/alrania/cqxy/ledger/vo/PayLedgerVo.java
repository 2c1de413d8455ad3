/*
 * Holds one payment approval line for the project payment ledger, combining the approval with its
 * project and contract. Fields carrying @Excel become columns of an easypoi export. The approval,
 * project and contract ids have no @Excel, so they appear only in JSON and never reach the sheet.
 */
package com.alrania.cqxy.ledger.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @descrption 项目支付台账数据封装类（支付审批 bpm、项目 pm、合同 bc）
 */
@Data
@ApiModel("台账-项目支付台账对象-PayLedgerVo")
public class PayLedgerVo {

    @ApiModelProperty("支付审批ID")
    private String id;

    @ApiModelProperty("项目ID")
    private String projectId;

    @Excel(name = "项目名称", width = 30)
    @ApiModelProperty("项目名称")
    private String projectName;

    @Excel(name = "项目负责人")
    @ApiModelProperty("项目负责人")
    private String projectManager;

    @ApiModelProperty("合同ID")
    private String contractId;

    @Excel(name = "合同编号", width = 20)
    @ApiModelProperty("合同编号")
    private String contractNumber;

    @Excel(name = "合同名称", width = 30)
    @ApiModelProperty("合同名称")
    private String contractName;

    @Excel(name = "收款单位", width = 30)
    @ApiModelProperty("收款单位（合同乙方）")
    private String secondParty;

    /**
     * type = 10 asks easypoi for a numeric cell with format 0.00, so 1500 shows as 1500.00. This
     * value is held as a String, while the two amounts below are BigDecimal.
     */
    @Excel(name = "合同金额(元)", type = 10, numFormat = "0.00", width = 15)
    @ApiModelProperty("合同金额(元)")
    private String contractAmount;

    @Excel(name = "用途")
    @ApiModelProperty("用途（字典 jdgl-yt）")
    private String purpose;

    /**
     * The same yyyy-MM-dd pattern is used for the Excel cell and for JSON. JSON renders the date
     * in GMT+8, so 2021-03-04 20:00 UTC is written as 2021-03-05.
     */
    @Excel(name = "审批日期", format = "yyyy-MM-dd", width = 15)
    @ApiModelProperty("审批日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date registerDate;

    @Excel(name = "年份")
    @ApiModelProperty("年份")
    private Integer year;

    @Excel(name = "月份")
    @ApiModelProperty("月份")
    private Integer month;

    @Excel(name = "本次拨付总额(元)", type = 10, numFormat = "0.00", width = 15)
    @ApiModelProperty("本次拨付总额(元)")
    private BigDecimal payeeAmountTotal;

    @Excel(name = "已拨款额(元)", type = 10, numFormat = "0.00", width = 15)
    @ApiModelProperty("已拨款额(元)")
    private BigDecimal amountAppropriated;

    @Excel(name = "备注", width = 30)
    @ApiModelProperty("备注")
    private String remarks;
}
