package com.alrania.cqxy.bidManagement.model;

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

import java.util.Date;
import java.util.List;

/**
 * 招投标管理
 *
 */
@Data
@TableName("BIZ_BIDDING_MANAGEMENT")
@ApiModel(value = "招投标管理-招投标对象-BizBiddingManagement", description = "招投标管理表")
public class BiddingManagement extends BizModel<BiddingManagement> {

    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;


    /**
     * 主键ID
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "ID_" , type = IdType.ASSIGN_ID)
    private String  id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 招标名称
     */
    @Excel(name = "招标名称")
    @TableField(value = "DOCUMENT_NUMBER_")
    @ApiModelProperty("招标名称")
    private String documentNumber;

    /**
     * 招标方式，（使用字典：1：公开招标，2：直接委托，3：走流程，4其他）
     */
    @Excel(name = "招标方式")
    @TableField(value = "BIDDING_CHARGE_TYPE_")
    @ApiModelProperty("招标方式，（使用字典：1：公开招标，2：直接委托，3：走流程，4其他）")
    private String biddingChargeType;

    /**
     * 招标限价（元）
     */
    @Excel(name = "招标限价（元）",type = 10,numFormat = "0.00")
    @TableField(value = "BID_AMOUNT_EXAMINE_")
    @ApiModelProperty("招标限价（元）")
    private String bidAmountExamine;

    /**
     * 中标人
     */
    @Excel(name = "中标人")
    @TableField(value = "BID_WINNER_")
    @ApiModelProperty("中标人")
    private String bidWinner;

    /**
     * 中标人资质等级
     */
    @Excel(name = "中标人资质等级")
    @TableField(value = "BID_WINNER_AGENT_PHONE_")
    @ApiModelProperty("中标人资质等级")
    private String bidWinnerAgentPhone;

    /**
     * 中标总金额（单位：元）
     */
    @Excel(name = "中标总金额（单位：元）",type = 10,numFormat = "0.00")
    @TableField(value = "BID_AMOUNT_")
    @ApiModelProperty("中标总金额（单位：元）")
    private String bidAmount;

    /**
     * 安全文明施工费（单位：元）
     */
    @Excel(name = "安全文明施工费（单位：元）",type = 10,numFormat = "0.00")
    @TableField(value = "ACTUAL_SETTLEMENT_AMOUNT_")
    @ApiModelProperty("安全文明施工费（单位：元）")
    private String actualSettlementAmount;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @TableField(value = "REMARKS_")
    @ApiModelProperty("备注")
    private String remarks;


    /**
     * 招标代理机构
     */
    @Excel(name = "招标代理机构")
    @TableField(value = "BIDDING_AGENCY_")
    @ApiModelProperty("招标代理机构")
    private String biddingAgency;

    /**
     * 招标范围
     */
    @Excel(name = "招标范围")
    @TableField(value = "RESPONSIBLE_UNIT_")
    @ApiModelProperty("招标范围")
    private String responsibleUnit;

    /**
     * 招标企业数量
     */
    @Excel(name = "招标企业数量")
    @TableField(value = "RESPONSIBLE_PERSON_")
    @ApiModelProperty("招标企业数量")
    private Integer responsiblePerson;


    /**
     * 投标保证金金额
     */
    @Excel(name = "投标保证金金额",type = 10,numFormat = "0.00")
    @TableField(value = "PROJECT_BUDGET_")
    @ApiModelProperty("投标保证金金额（万元）")
    private String projectBudget;

    /**
     * 投标保证金支付方式
     */
    @Excel(name = "投标保证金支付方式")
    @TableField(value = "IMPLEMENTATION_PERSONNEL_PHONE_")
    @ApiModelProperty("投标保证金支付方式（使用字典，1：现金，2：保函）")
    private String implementationPersonnelPhone;

    /**
     * 保函附件存储URL
     */
    @TableField(value = "IMPLEMENTATION_PERSONNEL_PHONE_URL_")
    @ApiModelProperty("保函附件存储URL）")
    private String implementationPersonnelPhoneUrl;

    /**
     * 评标方法
     */
    @Excel(name = "评标方法")
    @TableField(value = "IMPLEMENTATION_PERSONNEL_NAME_")
    @ApiModelProperty("评标方法（使用字典，1：经评审的最低中标法，2：综合评标法）")
    private String implementationPersonnelName;

    /**
     * 开标日期
     */
    @Excel(name = "开标日期",format = "yyyy-MM-dd")
    @TableField(value = "COMMENCEMENT_DATE_")
    @ApiModelProperty("开标日期")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date commencementDate;

    /**
     * 是否违法违规
     */
    @Excel(name = "是否违法违规")
    @TableField(value = "FUNDS_SOURCE_")
    @ApiModelProperty("是否违法违规（使用字典：1：否，0：是")
    private String fundsSource;

    /**
     * 违法违规附件URL
     */
    @TableField(value = "FUNDS_SOURCE_URL_")
    @ApiModelProperty("违法违规附件URL")
    private String fundsSourceUrl;

    /**
     * 有无投诉
     */
    @Excel(name = "有无投诉")
    @TableField(value = "HAS_COMPLAINT_")
    @ApiModelProperty("有无投诉，（0：有，1：无）")
    private String hasComplaint;

    /**
     * 投诉文件url
     */
    @TableField(value = "HAS_COMPLAINT_URL_")
    @ApiModelProperty("投诉文件url")
    private String hasComplaintUrl;

    /**
     * 投诉情况
     */
    @Excel(name = "投诉情况")
    @TableField(value = "COMPLAINT_SITUATION_")
    @ApiModelProperty("投诉情况")
    private String complaintSituation;

    /**
     * 项目概况
     */
    @Excel(name = "项目概况")
    @TableField(value = "ACTUAL_PAYMENT_METHOD_")
    @ApiModelProperty("项目概况")
    private String actualPaymentMethod;

    /**
     * 投资性质(使用字典，1：国有，2：非国有)
     */
    @TableField(value = "CONTRACT_PAYMENT_METHOD_")
    @ApiModelProperty("投资性质(使用字典，1：国有，2：非国有)")
    private String contractPaymentMethod;

    /**
     * 项目经理
     */
    @Excel(name = "项目经理")
    @TableField(value = "BID_WINNER_AGENT_NAME_")
    @ApiModelProperty("项目经理")
    private String bidWinnerAgentName;

    /**
     * 签发日期
     */
    @TableField(value = "COMPLETION_DATE_")
    @ApiModelProperty("签发日期")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date completionDate;

    /**
     * 收款人及账号
     */
    @TableField(value = "PAYEE_NAME_ACCOUNT_")
    @ApiModelProperty("收款人及账号")
    private String payeeNameAccount;

    /**
     * 项目经理电话
     */
    @Excel(name = "项目经理电话")
    @TableField(value = "PAYEE_PHONE_")
    @ApiModelProperty("项目经理电话")
    private String payeePhone;

    /**
     * 招标业务类型
     */
    @Excel(name = "招标类型")
    @TableField(value = "BIDDING_CHARGE_")
    @ApiModelProperty("1施工招标 2监理招标 字典")
    private Integer biddingCharge;
}
