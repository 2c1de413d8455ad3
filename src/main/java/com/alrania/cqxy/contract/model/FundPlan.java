/*
 * Holds one fund-plan entry, stored by MyBatis-Plus in table BIZ_FUND_PLAN, while easypoi
 * annotations describe how the same object becomes a row of an Excel sheet. Three fields are not
 * columns: the linked project, the linked contract and the attachments. The two linked objects are
 * laid out as nested column groups on export, and other code must fill all three before they hold
 * anything. Equality, hashing and the text form cover all fourteen declared fields, the nested
 * objects included, so loading or leaving out a linked object changes the result.
 */
package com.alrania.cqxy.contract.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;
import cn.afterturn.easypoi.excel.annotation.ExcelTarget;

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

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 * 描述：资金计划 实体对象
 * </pre>
 */
@ExcelTarget("self")
@TableName("BIZ_FUND_PLAN")
@SuppressWarnings("serial")
@ApiModel(value = "合同管理-资金计划对象-FundPlan", description = "合同管理-资金计划表表")
public class FundPlan extends BizModel<FundPlan> {
    /**
     * Reports id as the primary-key value, the field marked by TableId; it is null until an id is
     * set or generated.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * ExcelEntity places the project's own Excel fields as extra columns of this row, and exist =
     * false keeps the object off the table, so it is null after a plain load.
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * Primary key in column ID_; with ASSIGN_ID, MyBatis-Plus generates a value on insert when
     * this is null and keeps one set beforehand.
     */
    @ApiModelProperty("主键ID")
    @TableId(type = IdType.ASSIGN_ID, value = "ID_")
    private String id;
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    @TableField(value = "PROJECT_ID_")
    private String projectId;
    /**
     * Stored in column PURPOSE_ but exported under the header 费用名称; the Java name, column and
     * header differ, so a rename must touch all three.
     */
    @Excel(name = "费用名称")
    @ApiModelProperty(value = "费用名称")
    @TableField(value = "PURPOSE_")
    private String purpose;
    /**
     * Field name spelled unitNname; its getter, setter and the equals and toString output all use
     * that spelling, so JSON keys built from the getter carry it as well.
     */
    @Excel(name = "单位名称")
    @ApiModelProperty(value = "单位名称")
    @TableField(value = "UNIT_NAME_")
    private String unitNname;
    /**
     * Maps to column PLAN_DATE_. JSON writes only year and month in GMT+8, and a year-month string
     * read back becomes the first day of that month at midnight in that zone. Excel also shows
     * yyyy-MM, so values on different days of one month look the same.
     */
    @Excel(name = "计划日期_self", format = "yyyy-MM")
    @ApiModelProperty(value = "计划日期（日期格式为yyyy-MM，前端默认为当月）")
    @JsonFormat(pattern = "yyyy-MM", timezone = "GMT+8")
    @TableField(value = "PLAN_DATE_")
    private Date contractDate;
    /**
     * Column PLAN_AMOUNT_; type 10 writes a numeric Excel cell and numFormat 0.00 shows two
     * decimals, so 12.5 appears as 12.50 while the stored value keeps its own scale.
     */
    @Excel(name = "金额(元)_self",type = 10,numFormat = "0.00")
    @ApiModelProperty(value = "金额（万元）")
    @TableField(value = "PLAN_AMOUNT_")
    @BigDecimalFormat
    private BigDecimal contractAmount;
    /**
     * Flag held as free text; nothing in this class limits the values it may take.
     */
    @Excel(name = "是否本年度新开工项目_self")
    @ApiModelProperty(value = "是否本年度新开工项目")
    @TableField(value = "HAS_NEW_")
    private String hasNew;
    /**
     * Free-text flag like hasNew, stored in HAS_SPECIAL_, with no set of allowed values enforced
     * here.
     */
    @Excel(name = "是否本年度专项债申报项目_self")
    @ApiModelProperty(value = "是否本年度专项债申报项目")
    @TableField(value = "HAS_SPECIAL_")
    private String hasSpecial;
    @Excel(name = "备注")
    @ApiModelProperty(value = "备注")
    @TableField(value = "REMARKS_")
    private String remarks;
    /**
     * exist = false: attachments are neither read nor written with this row and must be loaded and
     * saved by other code.
     */
    @ApiModelProperty("附件信息")
    @TableField(exist = false)
    private List<Accessory> accessoryInfo;

    /**
     * Nested like projectInfo: the contract's Excel fields become extra export columns, and exist
     * = false keeps it out of BIZ_FUND_PLAN.
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的合同信息")
    private Contract contractInfo;

    /**
     * The contract link that is actually stored; contractInfo is only filled from it by other
     * code.
     */
    @Excel(name = "合同ID")
    @ApiModelProperty(value = "合同ID（关联合同表ID）")
    @TableField(value = "CONTRACT_ID_")
    private String contractId;
    /**
     * Stored copy of the contract name in its own column; nothing here keeps it in step with the
     * contract it names.
     */
    @Excel(name = "合同名称")
    @ApiModelProperty(value = "合同名称（关联合同表名称）")
    @TableField(value = "CONTRACT_NAME_")
    private String contractName;

    public ProjectManagement getProjectInfo() {
        return projectInfo;
    }

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getUnitNname() {
        return unitNname;
    }

    public Date getContractDate() {
        return contractDate;
    }

    public BigDecimal getContractAmount() {
        return contractAmount;
    }

    public String getHasNew() {
        return hasNew;
    }

    public String getHasSpecial() {
        return hasSpecial;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<Accessory> getAccessoryInfo() {
        return accessoryInfo;
    }

    public Contract getContractInfo() {
        return contractInfo;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setProjectInfo(final ProjectManagement projectInfo) {
        this.projectInfo = projectInfo;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setProjectId(final String projectId) {
        this.projectId = projectId;
    }

    public void setPurpose(final String purpose) {
        this.purpose = purpose;
    }

    public void setUnitNname(final String unitNname) {
        this.unitNname = unitNname;
    }

    public void setContractDate(final Date contractDate) {
        this.contractDate = contractDate;
    }

    public void setContractAmount(final BigDecimal contractAmount) {
        this.contractAmount = contractAmount;
    }

    public void setHasNew(final String hasNew) {
        this.hasNew = hasNew;
    }

    public void setHasSpecial(final String hasSpecial) {
        this.hasSpecial = hasSpecial;
    }

    public void setRemarks(final String remarks) {
        this.remarks = remarks;
    }

    public void setAccessoryInfo(final List<Accessory> accessoryInfo) {
        this.accessoryInfo = accessoryInfo;
    }

    public void setContractInfo(final Contract contractInfo) {
        this.contractInfo = contractInfo;
    }

    public void setContractId(final String contractId) {
        this.contractId = contractId;
    }

    public void setContractName(final String contractName) {
        this.contractName = contractName;
    }

    /**
     * Equal only when all fourteen fields match, with null matching only null; the nested project
     * and contract use their own equals, so an entry with its contract loaded and the same entry
     * without it are unequal, even when contractId is identical.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FundPlan)) return false;
        final FundPlan other = (FundPlan) o;
        // Asks the other object to accept this one too, so a subclass that narrows canEqual cannot
        // make equality one-sided.
        if (!other.canEqual(this)) return false;
        final Object this$projectInfo = this.getProjectInfo();
        final Object other$projectInfo = other.getProjectInfo();
        if (this$projectInfo == null) {
            if (other$projectInfo != null) return false;
        } else if (!this$projectInfo.equals(other$projectInfo)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null) {
            if (other$id != null) return false;
        } else if (!this$id.equals(other$id)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null) {
            if (other$projectId != null) return false;
        } else if (!this$projectId.equals(other$projectId)) return false;
        final Object this$purpose = this.getPurpose();
        final Object other$purpose = other.getPurpose();
        if (this$purpose == null) {
            if (other$purpose != null) return false;
        } else if (!this$purpose.equals(other$purpose)) return false;
        final Object this$unitNname = this.getUnitNname();
        final Object other$unitNname = other.getUnitNname();
        if (this$unitNname == null) {
            if (other$unitNname != null) return false;
        } else if (!this$unitNname.equals(other$unitNname)) return false;
        // Date.equals compares exact milliseconds, so two plans in the same month but on different
        // days or times are unequal, though both show the same yyyy-MM text.
        final Object this$contractDate = this.getContractDate();
        final Object other$contractDate = other.getContractDate();
        if (this$contractDate == null) {
            if (other$contractDate != null) return false;
        } else if (!this$contractDate.equals(other$contractDate)) return false;
        // BigDecimal equality depends on scale: 5.0 and 5.00 differ here even though the Excel
        // cells both show 5.00.
        final Object this$contractAmount = this.getContractAmount();
        final Object other$contractAmount = other.getContractAmount();
        if (this$contractAmount == null) {
            if (other$contractAmount != null) return false;
        } else if (!this$contractAmount.equals(other$contractAmount)) return false;
        final Object this$hasNew = this.getHasNew();
        final Object other$hasNew = other.getHasNew();
        if (this$hasNew == null) {
            if (other$hasNew != null) return false;
        } else if (!this$hasNew.equals(other$hasNew)) return false;
        final Object this$hasSpecial = this.getHasSpecial();
        final Object other$hasSpecial = other.getHasSpecial();
        if (this$hasSpecial == null) {
            if (other$hasSpecial != null) return false;
        } else if (!this$hasSpecial.equals(other$hasSpecial)) return false;
        final Object this$remarks = this.getRemarks();
        final Object other$remarks = other.getRemarks();
        if (this$remarks == null) {
            if (other$remarks != null) return false;
        } else if (!this$remarks.equals(other$remarks)) return false;
        final Object this$accessoryInfo = this.getAccessoryInfo();
        final Object other$accessoryInfo = other.getAccessoryInfo();
        if (this$accessoryInfo == null) {
            if (other$accessoryInfo != null) return false;
        } else if (!this$accessoryInfo.equals(other$accessoryInfo)) return false;
        final Object this$contractInfo = this.getContractInfo();
        final Object other$contractInfo = other.getContractInfo();
        if (this$contractInfo == null) {
            if (other$contractInfo != null) return false;
        } else if (!this$contractInfo.equals(other$contractInfo)) return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if (this$contractId == null) {
            if (other$contractId != null) return false;
        } else if (!this$contractId.equals(other$contractId)) return false;
        final Object this$contractName = this.getContractName();
        final Object other$contractName = other.getContractName();
        if (this$contractName == null) {
            if (other$contractName != null) return false;
        } else if (!this$contractName.equals(other$contractName)) return false;
        return true;
    }

    /**
     * Lets a subclass that adds state refuse equality with plain instances; here any instance of
     * this type is accepted.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof FundPlan;
    }

    /**
     * Uses the same fourteen fields in the same order as equals: result times 59 plus each field's
     * hash, or 43 for null. With projectInfo and id both null, two steps give 1*59+43=102, then
     * 102*59+43=6061. The nested objects' hashCode runs too, and changing any field through a
     * setter changes the hash of an object already used as a HashSet element or HashMap key.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $projectInfo = this.getProjectInfo();
        result = result * PRIME + ($projectInfo == null ? 43 : $projectInfo.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $purpose = this.getPurpose();
        result = result * PRIME + ($purpose == null ? 43 : $purpose.hashCode());
        final Object $unitNname = this.getUnitNname();
        result = result * PRIME + ($unitNname == null ? 43 : $unitNname.hashCode());
        final Object $contractDate = this.getContractDate();
        result = result * PRIME + ($contractDate == null ? 43 : $contractDate.hashCode());
        final Object $contractAmount = this.getContractAmount();
        result = result * PRIME + ($contractAmount == null ? 43 : $contractAmount.hashCode());
        final Object $hasNew = this.getHasNew();
        result = result * PRIME + ($hasNew == null ? 43 : $hasNew.hashCode());
        final Object $hasSpecial = this.getHasSpecial();
        result = result * PRIME + ($hasSpecial == null ? 43 : $hasSpecial.hashCode());
        final Object $remarks = this.getRemarks();
        result = result * PRIME + ($remarks == null ? 43 : $remarks.hashCode());
        final Object $accessoryInfo = this.getAccessoryInfo();
        result = result * PRIME + ($accessoryInfo == null ? 43 : $accessoryInfo.hashCode());
        final Object $contractInfo = this.getContractInfo();
        result = result * PRIME + ($contractInfo == null ? 43 : $contractInfo.hashCode());
        final Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $contractName = this.getContractName();
        result = result * PRIME + ($contractName == null ? 43 : $contractName.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, calling toString on the nested project, contract
     * and attachment list, so the text grows with whatever those objects print.
     */
    @Override
    public String toString() {
        return "FundPlan(projectInfo=" + this.getProjectInfo() + ", id=" + this.getId() + ", projectId=" + this.getProjectId() + ", purpose=" + this.getPurpose() + ", unitNname=" + this.getUnitNname() + ", contractDate=" + this.getContractDate() + ", contractAmount=" + this.getContractAmount() + ", hasNew=" + this.getHasNew() + ", hasSpecial=" + this.getHasSpecial() + ", remarks=" + this.getRemarks() + ", accessoryInfo=" + this.getAccessoryInfo() + ", contractInfo=" + this.getContractInfo() + ", contractId=" + this.getContractId() + ", contractName=" + this.getContractName() + ")";
    }
}
