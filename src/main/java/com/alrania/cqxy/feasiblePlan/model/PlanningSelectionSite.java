/*
 * Maps one site-selection record of the planning permit to the BIZ_PLANNING_SELECTION_SITE table
 * through MyBatis-Plus, and it also serves as the API model and the row type for easypoi Excel
 * export. Lombok's @Data generates the accessors, equals and hashCode, while toString is written
 * out by hand. Fields marked exist = false are not columns, so the linked project and the
 * attachments are never loaded or saved with the row and must be filled separately by the caller.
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

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 规划许可-选址表
 * </p>
 *
 */

@Data
@TableName("BIZ_PLANNING_SELECTION_SITE")
@ApiModel(value = "可研规划-规划许可-选址对象-PlanningSelectionSite", description = "规划许可-选址表")
public class PlanningSelectionSite extends BizModel<PlanningSelectionSite> {

    @TableField(exist = false)
    @ExcelEntity(id = "link")
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * ASSIGN_ID makes MyBatis-Plus generate an ID on insert only when this field is still null; a
     * preset value is kept.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    @TableField(value = "ESTABLISHMENT_NAME_")
    @ApiModelProperty(value = "名称")
    private String establishmentName;

    @TableField(value = "DOCUMENT_NUMBER_")
    @ApiModelProperty(value = "文号")
    private String documentNumber;

    @Excel(name = "核发机关")
    @TableField(value = "ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty(value = "核发机关")
    private String establishmentApprovalUnit;

    /**
     * JSON and Excel both render only the day, so any time of day stored in the Date does not
     * appear in either output; GMT+8 fixes which calendar day the JSON shows.
     */
    @Excel(name = "核发日期",format = "yyyy-MM-dd")
    @TableField(value = "ESTABLISHMENT_DATE_")
    @ApiModelProperty(value = "核发日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date establishmentDate;

    @Excel(name = "拟建设规模")
    @TableField(value = "ESTABLISHMENT_SCALE_")
    @ApiModelProperty(value = "拟建设规模")
    private String establishmentScale;

    /**
     * Kept as text, so no unit conversion or numeric check happens on this model.
     */
    @Excel(name = "拟用地面积(m²)")
    @TableField(value = "PROPOSED_LAND_AREA_")
    @ApiModelProperty(value = "拟用地面积(平方米)")
    private String proposedLandArea;

    @Excel(name = "拟选位置")
    @TableField(value = "PROPOSED_LOCATION_")
    @ApiModelProperty(value = "拟选位置")
    private String proposedLocation;

    @Excel(name = "备注")
    @TableField(value = "ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    @TableField(value = "CONSTRUCTION_UNIT_")
    @ApiModelProperty(value = "建设单位名称")
    private String constructionUnit;

    @TableField(value = "CONSTRUCTION_PROJECT_BASIS_")
    @ApiModelProperty(value = "建设项目依据")
    private String constructionProjectBasis;

    @TableField(value = "CONSTRUCTION_LENGTH_")
    @ApiModelProperty(value = "建设长度")
    private String constructionLength;

    @TableField(value = "CONSTRUCTION_WIDTH_")
    @ApiModelProperty(value = "建设宽度")
    private String constructionWidth;

    @TableField(value = "CONSTRUCTION_HEIGHT_")
    @ApiModelProperty(value = "建设高度")
    private String constructionHeight;

    @TableField(value = "PRIMARY_COVERAGE_")
    @ApiModelProperty(value = "主要内容")
    private String primaryCoverage;

    /**
     * Not a column; stays null after a plain select until a caller sets it.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Gives the inherited model methods the key to act on, which is this id; it is null for a new,
     * unsaved object until insert assigns one.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Takes precedence over the Lombok toString and also prints the nested project and attachment
     * list through their own toString, so large attachment lists make the output long.
     */
    @Override
    public String toString() {
        return "PlanningSelectionSite{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", establishmentName='" + establishmentName + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", constructionUnit='" + constructionUnit + '\'' +
                ", constructionProjectBasis='" + constructionProjectBasis + '\'' +
                ", proposedLocation='" + proposedLocation + '\'' +
                ", proposedLandArea='" + proposedLandArea + '\'' +
                ", establishmentScale='" + establishmentScale + '\'' +
                ", constructionLength='" + constructionLength + '\'' +
                ", constructionWidth='" + constructionWidth + '\'' +
                ", constructionHeight='" + constructionHeight + '\'' +
                ", primaryCoverage='" + primaryCoverage + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }

}
