/*
 * Maps one land record of a planning permit to the BIZ_PLANNING_SELECTION_LAND table through
 * MyBatis-Plus, and carries Easypoi export and Swagger and Jackson metadata on the same fields.
 * Each row links to a project only through projectId. The linked project and the attachments are
 * not columns, so they stay null until other code fills them. Lombok @Data supplies the accessors,
 * equals and hashCode, while toString is written out by hand below.
 */
package com.alrania.cqxy.feasiblePlan.model;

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
 * 可研规划-规划许可-土地表
 * </p>
 *
 */
@Data
@NoArgsConstructor
@ApiModel(value = "可研规划-规划许可-土地对象-PlanningSelectionLand", description = "规划许可-土地表")
@TableName("BIZ_PLANNING_SELECTION_LAND")
public class PlanningSelectionLand extends BizModel<PlanningSelectionLand> {

    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates this key on insert when it is left null, so callers
     * need not set it.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Holds the project's ID as a plain string with no foreign key in the mapping, so projectInfo
     * is not loaded from it automatically.
     */
    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    @TableField(value = "NAME_")
    @ApiModelProperty(value = "名称")
    private String name;

    @TableField(value = "DOCUMENT_NUMBER_")
    @ApiModelProperty(value = "批准文号")
    private String documentNumber;

    @Excel(name = "批准机关")
    @TableField(value = "ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty(value = "批准机关")
    private String establishmentApprovalUnit;

    /**
     * Jackson renders this date in GMT+8, so an instant at 20:00 UTC serializes as the next
     * calendar day.
     */
    @Excel(name = "批准日期", format = "yyyy-MM-dd")
    @TableField(value = "ESTABLISHMENT_DATE_")
    @ApiModelProperty(value = "批准日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date establishmentDate;

    @Excel(name = "编号")
    @TableField(value = "CODE_")
    @ApiModelProperty(value = "编号")
    private String code;

    @Excel(name = "宗地编号")
    @TableField(value = "PARCEL_NUMBER_")
    @ApiModelProperty(value = "宗地编号")
    private String parcelNumber;

    @Excel(name = "宗地用途")
    @TableField(value = "PARCEL_PURPOSE_")
    @ApiModelProperty(value = "宗地用途")
    private String parcelPurpose;

    @Excel(name = "备注")
    @TableField(value = "ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    @TableField(value = "CONSTRUCTION_UNIT_")
    @ApiModelProperty(value = "划拨用地使用权人")
    private String constructionUnit;

    @TableField(value = "CONSTRUCTION_PROJECT_NAME_")
    @ApiModelProperty(value = "建设项目名称")
    private String constructionProjectName;

    @TableField(value = "PROPOSED_LOCATION_")
    @ApiModelProperty(value = "宗地坐落于(位置)")
    private String proposedLocation;

    /**
     * Stored as text, so the area is not checked as a number and any sorting on it is by string.
     */
    @TableField(value = "PROPOSED_LAND_AREA_")
    @ApiModelProperty(value = "宗地总面积(平方米)")
    private String proposedLandArea;

    /**
     * Not a column. It stays null after a query unless a caller attaches the related attachment
     * records.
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
        return "PlanningSelectionLand{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", constructionUnit='" + constructionUnit + '\'' +
                ", constructionProjectName='" + constructionProjectName + '\'' +
                ", parcelPurpose='" + parcelPurpose + '\'' +
                ", parcelNumber='" + parcelNumber + '\'' +
                ", proposedLocation='" + proposedLocation + '\'' +
                ", proposedLandArea='" + proposedLandArea + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
