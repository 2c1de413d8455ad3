/*
 * Maps one joint completion-acceptance and filing record to the biz_record_acceptance table
 * through MyBatis-Plus, and also serves as the JSON and Excel export shape. Lombok generates
 * accessors, equals and hashCode. Only columns carrying @Excel are exported, with the linked
 * project's fields nested in through projectInfo. projectInfo and accessoryInfo are not columns,
 * so a row loaded from the table leaves them null until they are set separately.
 */
package com.alrania.cqxy.completionAcceptance.model;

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

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
* <p>
* 联合验收及备案信息表
 * </p>
*/
@Data
@TableName("biz_record_acceptance")
@ApiModel(value="竣工验收-联合验收及备案对象-RecordAcceptance", description="联合验收及备案表")
public class RecordAcceptance extends BizModel<RecordAcceptance> {

    /** 项目信息-导出时需要用到 */
    @TableField(exist = false)
    @ExcelEntity(id="link")
    @ApiModelProperty("关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * Left null on insert, MyBatis-Plus fills it with a generated ID because of ASSIGN_ID.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Holds only the key of the project; the project object itself lives in projectInfo and is not
     * loaded by this mapping.
     */
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    @TableField("PROJECT_ID_")
    private String projectId;

    /**
     * JSON reads and writes only the date part, interpreted in GMT+8, so a time of day is dropped;
     * the Excel export uses the same pattern.
     */
    @ApiModelProperty(value = "竣工验收日期")
    @Excel(name = "竣工验收日期" ,format = "yyyy-MM-dd" )
    @TableField("COMPLETION_ACCEPTANCE_DATE_")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date completionAcceptanceDate;

    @ApiModelProperty(value = "备案机关审批单位")
    @Excel(name = "备案机关审批单位")
    @TableField("APPROVAL_UNIT_FILING_AUTHORITY_")
    private String approvalUnitFilingAuthority;

    @ApiModelProperty(value = "备案机关审批日期")
    @Excel(name = "备案机关审批日期" ,format = "yyyy-MM-dd" )
    @TableField("APPROVAL_FILING_AUTHORITY_DATE_")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date approvalFilingAuthorityDate;

    @ApiModelProperty(value = "竣工验收意见")
    @Excel(name = "竣工验收意见")
    @TableField("COMPLETION_ACCEPTANCE_OPINIONS_")
    private String completionAcceptanceOpinions;

    @ApiModelProperty(value = "竣工验收备案登记人")
    @Excel(name = "竣工验收备案登记人")
    @TableField("COMPLETION_ACCEPTANCE_REGISTRANT_")
    private String completionAcceptanceRegistrant;

    @ApiModelProperty(value = "备注")
    @Excel(name = "备注")
    @TableField("REMARKS_")
    private String remarks;

    @ApiModelProperty("文号")
    @TableField("DOCUMENT_NUMBER_")
    private String documentNumber;

    @ApiModelProperty("名称")
    @TableField("NAME_")
    private String name;

    @TableField("COMPLETION_PROJECT_NAME_")
    @ApiModelProperty(value = "工程名称（与项目名称相同，选择项目后自动填入）")
    private String completionProjectName;

    @TableField("APPROVAL_FILING_AUTHORITY_")
    @ApiModelProperty(value = "备案机关审批人")
    private String approvalFilingAuthority;

    @TableField("APPROVAL_OPINION_")
    @ApiModelProperty(value = "备案机关审批意见")
    private String approvalOpinion;

    /**
     * Marked as non-existent in the table, so inserts and updates ignore it.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Makes id the primary-key value the base model uses for key-based operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Replaces the Lombok toString; documentNumber and name are not printed, while projectInfo and
     * each attachment appear through their own toString.
     */
    @Override
    public String toString() {
        return "RecordAcceptance{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", completionProjectName='" + completionProjectName + '\'' +
                ", completionAcceptanceOpinions='" + completionAcceptanceOpinions + '\'' +
                ", completionAcceptanceRegistrant='" + completionAcceptanceRegistrant + '\'' +
                ", completionAcceptanceDate=" + completionAcceptanceDate +
                ", approvalUnitFilingAuthority='" + approvalUnitFilingAuthority + '\'' +
                ", approvalFilingAuthority='" + approvalFilingAuthority + '\'' +
                ", approvalFilingAuthorityDate=" + approvalFilingAuthorityDate +
                ", approvalOpinion='" + approvalOpinion + '\'' +
                ", remarks='" + remarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }

}
