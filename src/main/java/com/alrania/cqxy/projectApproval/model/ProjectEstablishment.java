/*
 * Maps one row of BIZ_PROJECT_ESTABLISHMENT, a project approval or filing record, for MyBatis-Plus
 * persistence, easypoi Excel export, Jackson JSON and Swagger docs. Fields marked exist = false
 * are not columns. They carry the linked project and its attachments, so they must be filled
 * separately from the row query.
 */
package com.alrania.cqxy.projectApproval.model;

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
 * Lombok generates the accessors, equals and hashCode. It does not generate toString, because the
 * class declares its own.
 */
@Data
@TableName("BIZ_PROJECT_ESTABLISHMENT")
@ApiModel(value="项目立项-项目立项备案对象-ProjectEstablishment", description="项目立项备案表")
public class ProjectEstablishment extends BizModel<ProjectEstablishment> {

    @ExcelEntity(id="link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates this key on insert when it is null. pkVal below
     * returns it for the ActiveRecord methods.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    @Excel(name="项目代码")
    @TableField(value="PCODE_")
    @ApiModelProperty(value="项目代码")
    private String pcode;

    /**
     * Holds the dictionary code, for example "1" or "2". The Excel column has no replace mapping,
     * so the raw code is exported.
     */
    @Excel(name="建设性质")
    @TableField(value="ESTABLISHMENT_NAME_")
    @ApiModelProperty(value="建设性质，使用字典：1：新建，2：续建")
    private String establishmentName;

    @Excel(name="审批单位")
    @TableField(value="ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty(value="审批单位，使用字典")
    private String establishmentApprovalUnit;

    /**
     * JSON and Excel both render the date as yyyy-MM-dd, with JSON using GMT+8. Any time-of-day
     * part is dropped from both outputs.
     */
    @Excel(name="批复日期", format = "yyyy-MM-dd")
    @TableField(value="ESTABLISHMENT_DATE_")
    @ApiModelProperty(value="批复日期")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date establishmentDate;

    @Excel(name="文件类型")
    @TableField(value="ESTABLISHMENT_TYPE_")
    @ApiModelProperty(value="类型，（使用字典，1：立项批复，2：备案证书）")
    private String establishmentType;

    @TableField(value="DOCUMENT_NUMBER_")
    @ApiModelProperty(value="文号")
    private String documentNumber;

    /**
     * Stored as text, but Excel type 10 writes a numeric cell with format 0.00. For example,
     * "12.5" appears as 12.50.
     */
    @Excel(name="总投资(万元)",type = 10, numFormat = "0.00")
    @TableField(value="ESTABLISHMENT_INVESTMENT_AMOUNT_")
    @ApiModelProperty(value="总投资(万元)")
    private String establishmentInvestmentAmount;

    @TableField(value="ESTABLISHMENT_SCALE_")
    @ApiModelProperty(value="建设规模和主要内容")
    private String establishmentScale;

    @Excel(name="备注")
    @TableField(value="ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value="备注")
    private String establishmentRemarks;

    @TableField(value="CONSTRUCTION_LENGTH_")
    @ApiModelProperty(value="建设长度（单位：m）")
    private String constructionLength;

    @TableField(value="CONSTRUCTION_WIDTH_")
    @ApiModelProperty(value="建设宽度（单位：m）")
    private String constructionWidth;

    @TableField(value="CONSTRUCTION_HEIGHT_")
    @ApiModelProperty(value="建设面积（单位：㎡）")
    private String constructionHeight;

    /**
     * Not a column, so inserts and updates ignore this list.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Leaves out pcode and establishmentType. The nested project and attachment list print
        // through their own toString.
        return "ProjectEstablishment{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", establishmentName='" + establishmentName + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", establishmentInvestmentAmount='" + establishmentInvestmentAmount + '\'' +
                ", constructionLength='" + constructionLength + '\'' +
                ", constructionWidth='" + constructionWidth + '\'' +
                ", constructionHeight='" + constructionHeight + '\'' +
                ", establishmentScale='" + establishmentScale + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
