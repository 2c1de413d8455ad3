/*
 * Maps one row of the BIZ_PROJECT_MANAGEMENT table to a Java object that MyBatis-Plus reads and
 * writes, Jackson turns into JSON, Swagger describes, and easypoi reads from and writes to Excel.
 * Lombok generates the accessors, equals and hashCode. The hand-written toString overrides the one
 * Lombok would generate. Each persisted field is tied to its column by @TableField. Only fields
 * with @Excel take part in spreadsheet import and export, and the target id "self" picks which
 * @Excel name applies.
 */
package com.alrania.cqxy.projectManagement.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelTarget;

import com.alrania.base.annotation.BigDecimalFormat;
import com.alrania.base.entity.BizModel;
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

import javax.validation.constraints.NotNull;

/**
 * <p>
 * 项目管理表
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ExcelTarget(value = "self")
@TableName("BIZ_PROJECT_MANAGEMENT")
@ApiModel(value = "项目管理-项目管理对象-ProjectManagement", description = "项目管理表")
public class ProjectManagement extends BizModel<ProjectManagement> {

    /**
     * MyBatis-Plus ASSIGN_ID fills this key from its identifier generator when an insert runs with
     * id still null, so callers do not set it before saving. pkVal returns this same value.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;
    @Excel(name = "项目代码_self")
    @TableField(value = "PROJECT_CODE_")
    @NotNull(message = "项目代码不能为空")
    @ApiModelProperty(value = "项目代码")
    private String projectCode;
    /**
     * easypoi reads this comma-separated name list and uses the entry whose suffix matches the
     * target id "self". The "_link" entry applies only to an export whose target id is "link".
     */
    @Excel(name = "项目名称_link,项目名称_self")
    @TableField(value = "PROJECT_NAME_")
    @ApiModelProperty(value = "项目名称")
    private String projectName;
    @Excel(name = "项目负责人_self")
    @TableField(value = "PROJECT_MANAGER_")
    @ApiModelProperty(value = "项目负责人")
    private String projectManager;
    @TableField(value = "PROJECT_MODEL_")
    @ApiModelProperty(value = "建设模式（使用字典，1：自建，2：委托代建，3：BT模式，4：BOT模式，5：BOOT模式，6：BOOT模式，7：BOO模式，8：BLT模式，9：TOT模式，10：ROT模式，11：O&M模式，12：MC模式，13：其它）")
    private String projectModel;
    @Excel(name = "项目类型_self")
    @TableField(value = "PROJECT_TYPE_")
    @ApiModelProperty(value = "项目类型（使用字典，1：市政设施，2：房建项目，3：其它）")
    private String projectType;
    /**
     * type = 10 makes easypoi write a numeric cell instead of text. numFormat "0.00" shows two
     * decimals, so a stored 1234.5 appears as 1234.50 while the cell keeps its number value for
     * sums.
     */
    @Excel(name = "项目金额(万元)_self", type = 10, numFormat = "0.00")
    @TableField(value = "PROJECT_MONEY_")
    @ApiModelProperty(value = "项目金额(万元)")
    @BigDecimalFormat
    private BigDecimal projectMoney;
    /**
     * This value sits in its own column next to projectStatus below. Only projectStatus is
     * exported to Excel.
     */
    @TableField(value = "PROJECT_STATUS_VALUE")
    @ApiModelProperty(value = "项目状态枚举值")
    private String projectStatusValue;
    /**
     * The status is a string code. Because easypoi exports the raw field value, the sheet shows
     * the code, not the stage name from the description.
     */
    @Excel(name = "项目状态_self")
    @TableField(value = "PROJECT_STATUS_")
    @ApiModelProperty(value = "项目状态（1：决策，2：立项：3：可研，4：规划，5：初设，6：概算，7：施工图，8：，9：合同，10：施工许可，11：工程施工，12：竣工验收，13：结算，14：决算，15：移交）")
    private String projectStatus;
    /**
     * Uses the same numeric cell type and two-decimal format as projectMoney, so the two money
     * columns line up in exported sheets.
     */
    @Excel(name = "累计已完成投资(万元)_self", type = 10, numFormat = "0.00")
    @TableField(value = "ACCUMULATED_PROJECT_PAYMENT_")
    @ApiModelProperty(value = "累计已完成投资（万元）")
    @BigDecimalFormat
    private BigDecimal accumulatedProjectPayment;
    @Excel(name = "建设规模及内容_self")
    @TableField(value = "CONSTRUCTION_PROGRESS_")
    @ApiModelProperty(value = "建设规模及内容")
    private String constructionProgress;
    @TableField(value = "PROJECT_NATURE_")
    @ApiModelProperty(value = "工程属性（使用字典，1：道路，2：安置房，3：厂房，4：仓库，5：公租房，6：广场，7：土石方，8：围网，9：研发楼，10：停车场，11：消防站，12：研发，13：其它）")
    private String projectNature;
    /**
     * This id is stored next to the display name in projectManager. The two are separate columns,
     * so updating one does not update the other.
     */
    @TableField(value = "PROJECT_MANAGER_ID_")
    @ApiModelProperty(value = "项目负责人_ID")
    private String projectManagerId;
    @TableField(value = "PROJECT_ADDRESS_")
    @ApiModelProperty(value = "项目地址")
    private String projectAddress;
    @TableField(value = "PROJECT_CONTENT_")
    @ApiModelProperty(value = "项目规模及内容")
    private String projectContent;
    @TableField(value = "PROJECT_APPROVAL_AUTHORITY_")
    @ApiModelProperty(value = "立项审批机关（使用字典，1：市发改委，2：区发改委）")
    private String projectApprovalAuthority;
    @TableField(value = "FEASIBILITY_STUDY_ESTIMATE_")
    @ApiModelProperty(value = "可研估算总投资(万元)")
    @BigDecimalFormat
    private BigDecimal feasibilityStudyEstimate;
    @TableField(value = "PRELIMINARY_ESTIMATE_")
    @ApiModelProperty(value = "初设概算总投资")
    @BigDecimalFormat
    private BigDecimal preliminaryEstimate;
    @Excel(name = "建设时间_self", format = "yyyy-MM-dd")
    @TableField(value = "COMMENCEMENT_TIME_")
    @ApiModelProperty(value = "建设时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date commencementTime;
    /**
     * The date-only pattern drops the time of day in JSON output. A value parsed back from JSON
     * therefore lands at midnight GMT+8.
     */
    @TableField(value = "COMPLETION_TIME_")
    @ApiModelProperty(value = "完工时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date completionTime;
    @TableField(value = "COMPLETION_ACCEPTANCE_TIME_")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty(value = "竣工验收时间")
    private Date completionAcceptanceTime;
    @TableField(value = "WARRANTY_EXPIRATION_TIME_")
    @ApiModelProperty(value = "质保到期时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date warrantyExpirationTime;
    /**
     * Each participating unit is stored as an id column plus a name column. The pairs run through
     * constructUnit, and each id and name must be written together to stay consistent.
     */
    @TableField(value = "OWNER_UNIT_ID_")
    @ApiModelProperty(value = "业主单位ID")
    private String ownerUnitId;
    @TableField(value = "OWNER_UNIT_")
    @ApiModelProperty(value = "业主单位")
    private String ownerUnit;
    @TableField(value = "RESPONSIBLE_UNIT_ID_")
    @ApiModelProperty(value = "责任单位ID")
    private String responsibleUnitId;
    @TableField(value = "RESPONSIBLE_UNIT_")
    @ApiModelProperty(value = "责任单位")
    private String responsibleUnit;
    @TableField(value = "GEOLOGICAL_PROSPECTING_UNIT_ID_")
    @ApiModelProperty(value = "地勘单位ID")
    private String geologicalProspectingUnitId;
    @TableField(value = "GEOLOGICAL_PROSPECTING_UNIT_")
    @ApiModelProperty(value = "地勘单位")
    private String geologicalProspectingUnit;
    @TableField(value = "DESIGN_UNIT_ID_")
    @ApiModelProperty(value = "设计单位ID")
    private String designUnitId;
    @TableField(value = "DESIGN_UNIT_")
    @ApiModelProperty(value = "设计单位")
    private String designUnit;
    @TableField(value = "SUPERVISOR_UNIT_ID_")
    @ApiModelProperty(value = "监理单位ID")
    private String supervisorUnitId;
    @TableField(value = "SUPERVISOR_UNIT_")
    @ApiModelProperty(value = "监理单位")
    private String supervisorUnit;
    @TableField(value = "CONSTRUCT_UNIT_ID_")
    @ApiModelProperty(value = "施工单位ID")
    private String constructUnitId;
    @TableField(value = "CONSTRUCT_UNIT_")
    @ApiModelProperty(value = "施工单位")
    private String constructUnit;
    /**
     * The settlement and audit amounts in this group are strings, not BigDecimal. Any arithmetic
     * on them, such as the ratio fields below, has to parse them first.
     */
    @TableField(value = "SUBMITTED_SETTLEMENT_AMOUNT_")
    @ApiModelProperty(value = "报送结算金额(万元)")
    private String submittedSettlementAmount;
    @TableField(value = "INTERNAL_APPROVED_SETTLEMENT_AMOUNT_")
    @ApiModelProperty(value = "内部审计审定结算金额(万元)")
    private String internalApprovedSettlementAmount;
    @TableField(value = "SOCIAL_AUDIT_TYPE_")
    @ApiModelProperty(value = "社会审计方式（使用字典，1：全过程造价跟踪，2：单项结算审核）")
    private String socialAuditType;
    @TableField(value = "SOCIAL_AUDIT_INTERMEDIARY_")
    @ApiModelProperty(value = "社会审计中介名称")
    private String socialAuditIntermediary;
    @TableField(value = "SOCIAL_AUDIT_MONEY_")
    @ApiModelProperty(value = "社会审计审定金额")
    private String socialAuditMoney;
    @TableField(value = "STATE_AUDIT_OFFICE_")
    @ApiModelProperty(value = "国家审计机关(使用字典：1：投资处，2：交通处)")
    private String stateAuditOffice;
    @TableField(value = "STATE_AUDIT_MONEY_")
    @ApiModelProperty(value = "国家审计审定金额")
    private String stateAuditMoney;
    @TableField(value = "FINAL_ACCOUNT_AUDIT_MECHANISM_")
    @ApiModelProperty(value = "决算审核机构")
    private String finalAccountAuditMechanism;
    @TableField(value = "FINAL_ACCOUNT_AUDIT_MONEY_")
    @ApiModelProperty(value = "决算审定金额(万元)")
    private String finalAccountAuditMoney;
    /**
     * The description gives a ratio formula, but the value is stored as a plain string column.
     * Nothing in this class computes or refreshes it.
     */
    @TableField(value = "PROPORTION_CONTRACT_AMOUNT_")
    @ApiModelProperty(value = "占合同金额比例（计算公式：累计支付工程款  / 合同金额 × 100%）")
    private String proportionContractAmount;
    @TableField(value = "SOCIAL_AUDIT_MONEY_AMOUNT_")
    @ApiModelProperty(value = "占审定结算金额比例（计算公式：累计支付工程款  / 社会审计审定金额）")
    private String socialAuditMoneyAmount;
    @TableField(value = "CONTRACT_SIGNING_")
    @ApiModelProperty(value = "合同编号")
    private String contractSigning;
    @TableField(value = "CONTRACT_AMOUNT_")
    @ApiModelProperty(value = "合同金额")
    @BigDecimalFormat
    private BigDecimal contractAmount;
    @TableField(value = "REMARKS_")
    @ApiModelProperty(value = "备注")
    private String remarks;
    @TableField(value = "SETTLEMENT_INFO_")
    @ApiModelProperty(value = "结算情况")
    private String settlementInfo;
    /**
     * This is a nullable Integer, so a row without an explicit order has a null sort number, not
     * zero.
     */
    @TableField(value = "SN_")
    @ApiModelProperty(value = "排序号")
    private Integer sn;
    @TableField(value = "VALID_FLAG_")
    @ApiModelProperty(value = "启用禁用，（使用字典，1：有效（默认值），0：无效），除了项目管理列表界面,其他界面全部查询,启用状态的项目数据")
    private Integer validFlag;
    /**
     * This is an Integer dictionary flag. It is null unless set, because the defaults in the
     * description are not assigned in this class.
     */
    @TableField(value = "CURRENT_PROJECT_")
    @ApiModelProperty(value = "是否为当前项目（使用字典，0：否(默认值)，1：是）")
    private Integer currentProject;
    /**
     * This is stored as a string, not a boolean. Together with parentId it lets projects reference
     * a parent project row by that row's id.
     */
    @ApiModelProperty(value = "是否有子项目")
    @TableField("HAS_CHILDREN_")
    private String hasChildren;
    @ApiModelProperty(value = "父项目ID")
    @TableField("PARENT_ID_")
    private String parentId;
    @TableField(value = "COST_CONSULTATION_")
    @ApiModelProperty(value = "全过程造价咨询单位")
    private String costConsultation;
    /**
     * exist = false keeps this list out of every MyBatis-Plus select, insert and update. It is
     * null after a database read until other code fills it for chart rendering.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "工程施工进度(用于渲染统计图表中施工进度统计图中工程施工的进度条)")
    private List<Double> projectConstructionProgress;
    /**
     * The area and its unit are separate string columns, so the number means nothing without
     * landUnit.
     */
    @TableField(value = "LAND_AREA_")
    @ApiModelProperty(value = "土地面积")
    private String landArea;
    @TableField(value = "LAND_UNIT_")
    @ApiModelProperty(value = "土地面积单位")
    private String landUnit;
    /**
     * Both land prices are stored independently. The class does not derive the total from the unit
     * price and area.
     */
    @TableField(value = "LAND_PRICE_")
    @ApiModelProperty(value = "土地单价（单位：万元）")
    @BigDecimalFormat
    private BigDecimal landPrice;
    @TableField(value = "LAND_TOTAL_PRICE_")
    @ApiModelProperty(value = "土地总价（单位：万元）")
    @BigDecimalFormat
    private BigDecimal landTotalPrice;
    /**
     * The notes describe where the value is sourced from, but this class only holds the string.
     * Whatever fills it must choose the area or the length based on projectType.
     */
    @TableField(value = "PROJECT_SCALE_")
    @Excel(name = "建设规模（㎡/m）_self")
    @ApiModelProperty(value = "建设规模", notes = "如果项目类型是房建工程、装修改造工程、市政配套工程、生态环保工程、新基建就调取【项目管理-编制-立项备案】中建筑面积字段、如果项目类型是市政道路就调取【项目管理-编制-立项备案】中建筑长度字段")
    private String projectScale;

    /**
     * Supplies the primary key to the base model's key-based operations. It returns id directly,
     * so it is null for a record not yet inserted.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Values written inside quotes are strings or decimals printed with surrounding
        // apostrophes. A null field prints as the text null, with or without quotes depending on
        // which form its line uses.
        return "ProjectManagement{" +
                "id='" + id + '\'' +
                ", projectCode='" + projectCode + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectMoney='" + projectMoney + '\'' +
                ", projectModel='" + projectModel + '\'' +
                ", projectType=" + projectType +
                ", projectNature=" + projectNature +
                ", projectManager='" + projectManager + '\'' +
                ", projectAddress='" + projectAddress + '\'' +
                ", projectContent='" + projectContent + '\'' +
                ", projectApprovalAuthority=" + projectApprovalAuthority +
                ", feasibilityStudyEstimate='" + feasibilityStudyEstimate + '\'' +
                ", preliminaryEstimate='" + preliminaryEstimate + '\'' +
                ", commencementTime=" + commencementTime +
                ", completionTime=" + completionTime +
                ", completionAcceptanceTime=" + completionAcceptanceTime +
                ", warrantyExpirationTime=" + warrantyExpirationTime +
                ", ownerUnitId='" + ownerUnitId + '\'' +
                ", ownerUnit='" + ownerUnit + '\'' +
                ", responsibleUnitId='" + responsibleUnitId + '\'' +
                ", responsibleUnit='" + responsibleUnit + '\'' +
                ", geologicalProspectingUnitId='" + geologicalProspectingUnitId + '\'' +
                ", geologicalProspectingUnit='" + geologicalProspectingUnit + '\'' +
                ", designUnitId='" + designUnitId + '\'' +
                ", designUnit='" + designUnit + '\'' +
                ", supervisorUnitId='" + supervisorUnitId + '\'' +
                ", supervisorUnit='" + supervisorUnit + '\'' +
                ", constructUnitId='" + constructUnitId + '\'' +
                ", constructUnit='" + constructUnit + '\'' +
                ", submittedSettlementAmount='" + submittedSettlementAmount + '\'' +
                ", internalApprovedSettlementAmount='" + internalApprovedSettlementAmount + '\'' +
                ", socialAuditType=" + socialAuditType +
                ", socialAuditIntermediary='" + socialAuditIntermediary + '\'' +
                ", socialAuditMoney='" + socialAuditMoney + '\'' +
                ", stateAuditOffice='" + stateAuditOffice + '\'' +
                ", stateAuditMoney='" + stateAuditMoney + '\'' +
                ", finalAccountAuditMechanism='" + finalAccountAuditMechanism + '\'' +
                ", finalAccountAuditMoney='" + finalAccountAuditMoney + '\'' +
                ", accumulatedProjectPayment='" + accumulatedProjectPayment + '\'' +
                ", proportionContractAmount='" + proportionContractAmount + '\'' +
                ", socialAuditMoneyAmount='" + socialAuditMoneyAmount + '\'' +
                ", projectStatusValue=" + projectStatusValue +
                ", projectStatus='" + projectStatus + '\'' +
                ", contractSigning='" + contractSigning + '\'' +
                ", contractAmount=" + contractAmount +
                ", constructionProgress='" + constructionProgress + '\'' +
                ", remarks='" + remarks + '\'' +
                ", settlementInfo='" + settlementInfo + '\'' +
                ", sn=" + sn +
                ", validFlag=" + validFlag +
                ", currentProject=" + currentProject +
                '}';
    }
}
