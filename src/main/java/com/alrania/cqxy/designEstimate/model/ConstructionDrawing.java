/*
 * Holds one construction-drawing design record for a project as a MyBatis-Plus active-record
 * entity mapped to table BIZ_CONSTRUCTION_DRAWING. Each persisted field is bound to a named column
 * through @TableField, and projectId links the row to a project. projectInfo and accessoryInfo are
 * marked exist = false, so they are never read from or written to the table and must be filled by
 * the caller. For Excel export, only four fields carry @Excel columns, and projectInfo's own Excel
 * fields are nested through @ExcelEntity. Lombok supplies accessors, equals and hashCode, while
 * toString is written by hand.
 */
package com.alrania.cqxy.designEstimate.model;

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
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 设计概算-施工图设计对象ConstructionDrawing
 * </p>
 */
@Data
@TableName("BIZ_CONSTRUCTION_DRAWING")
@ApiModel(value = "设计概算-施工图设计对象ConstructionDrawing", description = "施工图设计表")
@NoArgsConstructor
public class ConstructionDrawing extends BizModel<ConstructionDrawing> {

    /**
     * 关联的项目信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;
    /**
     * 主键ID
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 设计单位
     */
    @Excel(name =  "设计单位")
    @TableField(value = "NAME_")
    @ApiModelProperty(value = "设计单位")
    private String name;

    /**
     * 项目主管总工
     */
    @TableField(value = "CONSTRUCTION_LENGTH_")
    @ApiModelProperty(value = "项目主管总工")
    private String constructionLength;
    /**
     * 审核人
     */
    @TableField(value = "CONSTRUCTION_UNIT_")
    @ApiModelProperty(value = "审核人")
    private String constructionUnit;
    /**
     * 主要负责人
     */
    @Excel(name =  "主要负责人")
    @TableField(value = "DESIGN_SPEED_")
    @ApiModelProperty(value = "主要负责人")
    private String designSpeed;
    /**
     * 设计负责人
     */
    @Excel(name =  "设计负责人")
    @TableField(value = "CONSTRUCTION_WIDTH_")
    @ApiModelProperty(value = "设计负责人")
    private String constructionWidth;
    /**
     * 审定人
     */
    @TableField(value = "PROPOSED_LOCATION_")
    @ApiModelProperty(value = "审定人")
    private String proposedLocation;

    /**
     * 备注
     */
    @Excel(name =  "备注")
    @TableField(value = "ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    /**
     * 工程编号
     */
    @ApiModelProperty(value = "工程编号")
    @TableField(value = "DOCUMENT_NUMBER_")
    private String documentNumber;

    /**
     * 设计阶段，（使用字典，1：施工图设计，2，其他）
     */
    @TableField(value = "SURVEY_UNIT_")
    @ApiModelProperty(value = "设计阶段，（使用字典，1：施工图设计，2，其他）")
    private String surveyUnit;

    /**
     * 工程规模，（使用字典，1，大型，2：中型，3：小型）
     */
    @TableField(value = "DESIGN_UNIT_")
    @ApiModelProperty(value = "工程规模，（使用字典，1，大型，2：中型，3：小型）")
    private String designUnit;

    /**
     * 管理级别，（使用字典，1：公司管，2：院（分院）管）
     */
    @TableField(value = "REVIEW_BODY_")
    @ApiModelProperty(value = "管理级别，（使用字典，1：公司管，2：院（分院）管）")
    private String reviewBody;

    /**
     * 发证机关（默认值：住房和城乡建设部）
     */
    @TableField(value = "ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty(value = "发证机关（默认值：住房和城乡建设部）")
    private String establishmentApprovalUnit = "住房和城乡建设部";

    /**
     * 发证日期（日期格式：2020-07-21）
     */
    @TableField(value = "ESTABLISHMENT_DATE_")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty(value = "发证日期（日期格式：2020-07-21）")
    private Date establishmentDate;

    /**
     * 设计证书号
     */
    @TableField(value = "PRELIMINARY_DESIGN_NUMBER_")
    @ApiModelProperty(value = "设计证书号")
    private String preliminaryDesignNumber;
    /**
     * 主要设计人
     */
    @TableField(value = "CONSTRUCTION_SCALE_")
    @ApiModelProperty(value = "主要设计人")
    private String constructionScale;
    /**
     * 设计文件组成
     */
    @TableField(value = "CERTIFICATE_NO_")
    @ApiModelProperty(value = "设计文件组成")
    private String certificateNo;


    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;


    /**
     * 主键值
     */
    @Override
    protected Serializable pkVal() {
        // Returns the primary key that the inherited active-record methods such as updateById and
        // deleteById use to find the row. This is null until an id is set or MyBatis-Plus assigns
        // one on insert through IdType.ASSIGN_ID. A fresh instance from the no-arg constructor
        // therefore has no key but already holds the default issuing authority in
        // establishmentApprovalUnit.
        return this.id;
    }


    @Override
    public String toString() {
        // Log output starts with the label ConstructionDrawingDesign rather than the class name.
        // String fields are quoted and print as 'null' when unset. establishmentDate goes through
        // Date.toString and not the yyyy-MM-dd JSON pattern. projectInfo and each Accessory in
        // accessoryInfo are printed with their own toString. For example, an instance with only id
        // "7" set begins ConstructionDrawingDesign{id='7', projectId='null', name='null'.
        return "ConstructionDrawingDesign{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", name='" + name + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", preliminaryDesignNumber='" + preliminaryDesignNumber + '\'' +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", constructionLength='" + constructionLength + '\'' +
                ", constructionWidth='" + constructionWidth + '\'' +
                ", designSpeed='" + designSpeed + '\'' +
                ", proposedLocation='" + proposedLocation + '\'' +
                ", constructionScale='" + constructionScale + '\'' +
                ", constructionUnit='" + constructionUnit + '\'' +
                ", surveyUnit='" + surveyUnit + '\'' +
                ", designUnit='" + designUnit + '\'' +
                ", reviewBody='" + reviewBody + '\'' +
                ", certificateNo='" + certificateNo + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
