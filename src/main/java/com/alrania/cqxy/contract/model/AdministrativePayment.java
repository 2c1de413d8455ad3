/*
 * Holds one payment record of a project, mapped by MyBatis-Plus to table
 * biz_administrative_payment, with each stored field bound to an explicit upper-case column name
 * ending in an underscore. The id is the primary key, and the attachment list is not a column, so
 * other code must fill it and save it. Equality, hashing and the text form are built from all ten
 * fields declared here, compared one after another with nulls handled on each side.
 */
package com.alrania.cqxy.contract.model;

import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.universal.model.Accessory;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

@SuppressWarnings("serial")
@TableName("biz_administrative_payment")
public class AdministrativePayment extends BizModel<AdministrativePayment> {

    /**
     * Reports id as the primary-key value, the same field marked by TableId below; while id is
     * still null, no key value is available.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Primary key in column ID_; with ASSIGN_ID, MyBatis-Plus generates a value on insert when
     * this is null, and a value set before the insert is kept.
     */
    @ApiModelProperty("主键ID")
    @TableId(type = IdType.ASSIGN_ID, value = "ID_")
    private String id;
    /**
     * Links the payment to a project by ID only; nothing in this class checks that such a project
     * exists.
     */
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    @TableField(value = "PROJECT_ID_")
    private String projectId;
    /**
     * Stored in its own column next to projectId, so nothing here keeps it in step with the
     * project record it names.
     */
    @ApiModelProperty("项目名称")
    @TableField(value = "PROJECT_NAME_")
    private String projectName;
    @ApiModelProperty("缴费名称")
    @TableField(value = "PAYS_NAME_")
    private String paysName;
    @ApiModelProperty("缴费名称")
    @TableField(value = "PAYS_TYPE_")
    private String paysType;
    /**
     * Kept as a String rather than a number, so comparisons and ordering on this column work on
     * text.
     */
    @ApiModelProperty("缴费年份")
    @TableField(value = "PAYS_YEAR_")
    private String paysYear;
    /**
     * BigDecimal keeps the amount exact; its equals is scale-sensitive, so 100.0 and 100.00 make
     * two otherwise identical payments unequal below.
     */
    @ApiModelProperty("缴费金额")
    @TableField(value = "PAYS_VALUE_")
    private BigDecimal paysValue;
    /**
     * LocalDate carries only year, month and day, with no time or zone to convert.
     */
    @ApiModelProperty("缴费日期")
    @TableField(value = "PAYS_DATE_")
    private LocalDate paysDate;
    @ApiModelProperty("备注")
    @TableField(value = "REMARKS_")
    private String remarks;
    /**
     * exist = false keeps this list out of the inserts, updates and selects built from the
     * mapping, so after a plain load it stays null until other code fills it.
     */
    @ApiModelProperty("附件信息")
    @TableField(exist = false)
    private List<Accessory> accessoryInfo;

    public String getId() {
        return this.id;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public String getPaysName() {
        return this.paysName;
    }

    public String getPaysType() {
        return this.paysType;
    }

    public String getPaysYear() {
        return this.paysYear;
    }

    public BigDecimal getPaysValue() {
        return this.paysValue;
    }

    public LocalDate getPaysDate() {
        return this.paysDate;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public List<Accessory> getAccessoryInfo() {
        return this.accessoryInfo;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setProjectId(final String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    public void setPaysName(final String paysName) {
        this.paysName = paysName;
    }

    public void setPaysType(final String paysType) {
        this.paysType = paysType;
    }

    public void setPaysYear(final String paysYear) {
        this.paysYear = paysYear;
    }

    public void setPaysValue(final BigDecimal paysValue) {
        this.paysValue = paysValue;
    }

    public void setPaysDate(final LocalDate paysDate) {
        this.paysDate = paysDate;
    }

    public void setRemarks(final String remarks) {
        this.remarks = remarks;
    }

    public void setAccessoryInfo(final List<Accessory> accessoryInfo) {
        this.accessoryInfo = accessoryInfo;
    }

    /**
     * Two payments are equal only when every one of the ten fields matches, with null matching
     * only null; the attachment list goes through List.equals, so both order and the equality of
     * each Accessory count.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdministrativePayment)) return false;
        final AdministrativePayment other = (AdministrativePayment) o;
        // Asks the other object whether it accepts this one too, so a subclass that narrows
        // canEqual cannot make a.equals(b) and b.equals(a) disagree.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The null check on this side comes first so equals is never called on null; a null here
        // matches only a null on the other side.
        if (this$id == null) {
            if (other$id != null) return false;
        } else if (!this$id.equals(other$id)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null) {
            if (other$projectId != null) return false;
        } else if (!this$projectId.equals(other$projectId)) return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null) {
            if (other$projectName != null) return false;
        } else if (!this$projectName.equals(other$projectName)) return false;
        final Object this$paysName = this.getPaysName();
        final Object other$paysName = other.getPaysName();
        if (this$paysName == null) {
            if (other$paysName != null) return false;
        } else if (!this$paysName.equals(other$paysName)) return false;
        final Object this$paysType = this.getPaysType();
        final Object other$paysType = other.getPaysType();
        if (this$paysType == null) {
            if (other$paysType != null) return false;
        } else if (!this$paysType.equals(other$paysType)) return false;
        final Object this$paysYear = this.getPaysYear();
        final Object other$paysYear = other.getPaysYear();
        if (this$paysYear == null) {
            if (other$paysYear != null) return false;
        } else if (!this$paysYear.equals(other$paysYear)) return false;
        final Object this$paysValue = this.getPaysValue();
        final Object other$paysValue = other.getPaysValue();
        if (this$paysValue == null) {
            if (other$paysValue != null) return false;
        } else if (!this$paysValue.equals(other$paysValue)) return false;
        final Object this$paysDate = this.getPaysDate();
        final Object other$paysDate = other.getPaysDate();
        if (this$paysDate == null) {
            if (other$paysDate != null) return false;
        } else if (!this$paysDate.equals(other$paysDate)) return false;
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
        return true;
    }

    /**
     * Lets a subclass that adds state refuse equality with plain instances; here any instance of
     * this type is accepted.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AdministrativePayment;
    }

    /**
     * Folds the same ten fields as equals, in the same order, so equal payments hash alike: each
     * step is result times 59 plus the field's hash, or 43 for null. With every field null, step
     * one gives 1*59+43=102 and step two 102*59+43=6061. All fields have setters, so changing one
     * after the object is stored as a HashSet element or HashMap key leaves it under a stale hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $paysName = this.getPaysName();
        result = result * PRIME + ($paysName == null ? 43 : $paysName.hashCode());
        final Object $paysType = this.getPaysType();
        result = result * PRIME + ($paysType == null ? 43 : $paysType.hashCode());
        final Object $paysYear = this.getPaysYear();
        result = result * PRIME + ($paysYear == null ? 43 : $paysYear.hashCode());
        final Object $paysValue = this.getPaysValue();
        result = result * PRIME + ($paysValue == null ? 43 : $paysValue.hashCode());
        final Object $paysDate = this.getPaysDate();
        result = result * PRIME + ($paysDate == null ? 43 : $paysDate.hashCode());
        final Object $remarks = this.getRemarks();
        result = result * PRIME + ($remarks == null ? 43 : $remarks.hashCode());
        final Object $accessoryInfo = this.getAccessoryInfo();
        result = result * PRIME + ($accessoryInfo == null ? 43 : $accessoryInfo.hashCode());
        return result;
    }

    /**
     * Lists the fields in declaration order, printing null as "null" and the attachments through
     * the list's own toString.
     */
    @Override
    public String toString() {
        return "AdministrativePayment(id=" + this.getId() + ", projectId=" + this.getProjectId() + ", projectName=" + this.getProjectName() + ", paysName=" + this.getPaysName() + ", paysType=" + this.getPaysType() + ", paysYear=" + this.getPaysYear() + ", paysValue=" + this.getPaysValue() + ", paysDate=" + this.getPaysDate() + ", remarks=" + this.getRemarks() + ", accessoryInfo=" + this.getAccessoryInfo() + ")";
    }
}
