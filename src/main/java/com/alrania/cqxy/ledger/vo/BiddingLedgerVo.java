/*
 * Carries one row of the bidding ledger as a flat data object: each field pairs a database column,
 * named through MyBatis-Plus @TableField or else by its default naming, with a Swagger description
 * and, for dates, a Jackson JSON format. Lombok's @Data supplies getters, setters, equals,
 * hashCode and toString, so the class holds no logic of its own. Money values and dictionary codes
 * are kept as Strings, so no parsing or checking of them happens here.
 */
package com.alrania.cqxy.ledger.vo;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * <p>
 * 招投标台账
 * </p>
 */
@Data
public class BiddingLedgerVo {

    @ApiModelProperty(value = "年份")
    private String year;

    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty(value = "项目ID")
    private String projectId;

    @TableField(value = "PROJECT_MANAGER_")
    @ApiModelProperty(value = "项目负责人")
    private String projectManager;

    @TableField(value = "PROJECT_NAME_")
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    /**
     * Jackson writes and reads this as yyyy-MM-dd in GMT+8, dropping the time of day, so an
     * instant at 20:00 UTC is shown as the next calendar day.
     */
    @TableField(value = "COMMENCEMENT_TIME_")
    @ApiModelProperty(value = "开工时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date commencementTime;

    @TableField(value = "COMPLETION_TIME_")
    @ApiModelProperty(value = "完工时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date completionTime;

    @TableField(value = "PRELIMINARY_ESTIMATE_")
    @ApiModelProperty(value = "项目概算")
    private String preliminaryEstimate;

    @TableField(value = "DOCUMENT_NUMBER_")
    @ApiModelProperty(value = "招标名称")
    private String documentNumber;

    /**
     * Holds a dictionary code as text; per its description 1 is open tender and 4 is other, and
     * nothing here rejects a code outside 1 to 4.
     */
    @TableField(value = "BIDDING_CHARGE_TYPE_")
    @ApiModelProperty(value = "招标方式，（使用字典：1：公开招标，2：直接委托，3：走流程，4其他）")
    private String biddingChargeType;

    @TableField(value = "BIDDING_CHARGE_")
    @ApiModelProperty(value = "招标类似")
    private String biddingCharge;

    /**
     * Amounts labelled in ten-thousand yuan are Strings, so a value of 12.5 means 125,000 yuan and
     * is never checked as a number here.
     */
    @TableField(value = "BID_AMOUNT_EXAMINE_")
    @ApiModelProperty(value = "招标限价（万元）")
    private String bidAmountExamine;

    @TableField(value = "BID_WINNER_")
    @ApiModelProperty(value = "中标单位")
    private String bidWinner;

    /**
     * Swagger shows the description, so API readers see this value as the winner's qualification
     * level whatever the field name suggests.
     */
    @TableField(value = "BID_WINNER_AGENT_PHONE_")
    @ApiModelProperty(value = "中标人资质等级")
    private String bidWinnerPhone;

    @ApiModelProperty(value = "中标单位代理人姓名、电话")
    private String bidWinnerAgencyNamePhone;

    @ApiModelProperty(value = "实际付款方式及情况")
    private String actualPaymentMethodSituation;

    @ApiModelProperty(value = "审计情况及存在问题")
    private String auditSituationAndProblems;

    @ApiModelProperty(value = "实际结算金额（万元）")
    private String actualSettlementMoney;

    @TableField(value = "BID_AMOUNT_")
    @ApiModelProperty(value = "中标总金额（单位：万元）")
    private String bidAmount;

    @TableField(value = "ACTUAL_SETTLEMENT_AMOUNT_")
    @ApiModelProperty(value = "安全文明施工费（单位：万元）")
    private String actualSettlementAmount;

    @TableField(value = "BIDDING_AGENCY_")
    @ApiModelProperty(value = "招标代理机构")
    private String biddingAgency;

    @TableField(value = "RESPONSIBLE_UNIT_")
    @ApiModelProperty(value = "招标范围")
    private String responsibleUnit;

    /**
     * The only Integer field, so a missing count stays null rather than becoming zero.
     */
    @TableField(value = "RESPONSIBLE_PERSON_")
    @ApiModelProperty(value = "招标企业数量")
    private Integer responsiblePerson;

    @TableField(value = "PROJECT_BUDGET_")
    @ApiModelProperty(value = "投标保证金金额（万元）")
    private String projectBudget;

    @TableField(value = "IMPLEMENTATION_PERSONNEL_PHONE_")
    @ApiModelProperty(value = "投标保证金支付方式（使用字典，1：现金，2：保函）")
    private String implementationPersonnelPhone;

    @TableField(value = "IMPLEMENTATION_PERSONNEL_PHONE_URL_")
    @ApiModelProperty(value = "保函附件存储URL）")
    private String implementationPersonnelPhoneUrl;

    @TableField(value = "IMPLEMENTATION_PERSONNEL_NAME_")
    @ApiModelProperty(value = "评标方法（使用字典，1：经评审的最低中标法，2：综合评标法）")
    private String implementationPersonnelName;

    @TableField(value = "COMMENCEMENT_DATE_")
    @ApiModelProperty(value = "开标日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date commencementDate;

    /**
     * In this code set 1 means no violation and 0 means a violation, the reverse of a plain
     * true/false reading.
     */
    @TableField(value = "FUNDS_SOURCE_")
    @ApiModelProperty(value = "是否违法违规（使用字典：1：否，0：是")
    private String fundsSource;

    @TableField(value = "FUNDS_SOURCE_URL_")
    @ApiModelProperty(value = "违法违规附件URL")
    private String fundsSourceUrl;

    /**
     * As with fundsSource, 0 means there is a complaint and 1 means there is none.
     */
    @TableField(value = "HAS_COMPLAINT_")
    @ApiModelProperty(value = "有无投诉，（0：有，1：无）")
    private String hasComplaint;

    @TableField(value = "HAS_COMPLAINT_URL_")
    @ApiModelProperty(value = "投诉文件url")
    private String hasComplaintUrl;

    @TableField(value = "COMPLAINT_SITUATION_")
    @ApiModelProperty(value = "投诉情况")
    private String complaintSituation;

    @TableField(value = "ACTUAL_PAYMENT_METHOD_")
    @ApiModelProperty(value = "项目概况")
    private String actualPaymentMethod;

    @TableField(value = "CONTRACT_PAYMENT_METHOD_")
    @ApiModelProperty(value = "投资性质(使用字典，1：国有，2：非国有)")
    private String contractPaymentMethod;

    @TableField(value = "BID_WINNER_AGENT_NAME_")
    @ApiModelProperty(value = "中标单位负责人(实施施工人或承建人、电话)")
    private String bidWinnerAgentName;

    @ApiModelProperty(value = "中标通知书签发日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date completionDate;

    @TableField(value = "PAYEE_NAME_ACCOUNT_")
    @ApiModelProperty(value = "收款人及账号")
    private String payeeNameAccount;

    /**
     * The description names owner self-raised funds as the default, but this class sets no initial
     * value, so the field starts null.
     */
    @TableField(value = "SOURCE_FUNDS_")
    @ApiModelProperty(value = "资金来源，（默认值：业主自筹）")
    private String sourceFunds;

    @TableField(value = "PAYEE_PHONE_")
    @ApiModelProperty(value = "中标单位负责人电话")
    private String payeePhone;

    @TableField(value = "PAYEE_ACCOUNT_PHONE_")
    @ApiModelProperty(value = "收款人及账号、电话")
    private String payeeAccountPhone;

    @TableField(value = "TREATY_CONTENTS_")
    @ApiModelProperty(value = "合同约定付款方式")
    private String payType;

    @TableField(value = "REMARKS_")
    @ApiModelProperty(value = "备注")
    private String remarks;

    @TableField(value = "TREATY_CONTENTS_")
    @ApiModelProperty(value = "合同约定付款方式")
    private String treatyContents;

    /**
     * Contract class code from 1 (engineering) to 6 (other), stored as text.
     */
    @TableField(value = "MOLD_")
    @ApiModelProperty(value = "合同分类，（使用字典，1：G-工程类，2：J-技术类合同，3：F-服务类合同，4：C-采购类合同，5：P-配套类合同，6：其他）")
    private String mold;
}
