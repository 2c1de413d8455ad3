/*
 * Holds one construction-drawing review record. MyBatis-Plus maps the annotated fields to columns
 * of BIZ_CONSTRUCTION_DRAWING_DESIGN, while easypoi exports only the fields marked @Excel plus the
 * nested project entity. The linked project and the attachment list are marked exist = false, so
 * they are filled by callers and are never read from or written to that table. Lombok builds
 * equals and hashCode from this class's own fields only, including those two non-column fields,
 * and ignores superclass state.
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
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 设计概算-施工图审查
 */
@TableName("BIZ_CONSTRUCTION_DRAWING_DESIGN")
@ApiModel(value = "设计概算-施工图审查对象ConstructionDrawingDesign", description = "施工图审查表")
@EqualsAndHashCode(callSuper = false)
public class ConstructionDrawingDesign extends BizModel<ConstructionDrawingDesign> {
    /**
     * Excel export expands the related project's own annotated columns into the same row under the
     * id link. This field is null unless the caller has loaded the project.
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty("关联的项目信息")
    @Getter
    @Setter
    private ProjectManagement projectInfo;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates the key on insert when it is null, so callers
     * normally leave it unset for new records.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @Getter
    @Setter
    private String id;

    /**
     * Foreign key to the project record; this class does not fill projectInfo from it.
     */
    @TableField("PROJECT_ID_")
    @Getter
    @Setter
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;
    @Excel(name = "发证机关")
    @TableField("ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty("发证机关")
    @Getter
    @Setter
    private String establishmentApprovalUnit;
    /**
     * Excel and JSON both render only the day, and JSON reads and writes it in GMT+8, so any
     * time-of-day part is dropped on output.
     */
    @Excel(name = "批复日期",format = "yyyy-MM-dd")
    @TableField("ESTABLISHMENT_DATE_")
    @ApiModelProperty("批复日期（日期格式：2020-07-21）")
    @Getter
    @Setter
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date establishmentDate;
    /**
     * Not exported to Excel, unlike the approval fields around it.
     */
    @TableField("PRELIMINARY_DESIGN_NUMBER_")
    @ApiModelProperty("初设文号")
    @Getter
    @Setter
    private String preliminaryDesignNumber;

    @Excel(name = "审查机构")
    @TableField("REVIEW_BODY_")
    @ApiModelProperty("审查机构")
    @Getter
    @Setter
    private String reviewBody;
    @Excel(name = "设计单位")
    @TableField("DESIGN_UNIT_")
    @ApiModelProperty("设计单位")
    @Getter
    @Setter
    private String designUnit;
    @Excel(name = "备注")
    @TableField("ESTABLISHMENT_REMARKS_")
    @ApiModelProperty("备注")
    @Getter
    @Setter
    private String establishmentRemarks;
    @TableField("NAME_")
    @ApiModelProperty("名称")
    @Getter
    @Setter
    private String name;
    @TableField("DOCUMENT_NUMBER_")
    @ApiModelProperty("编号")
    @Getter
    @Setter
    private String documentNumber;
    /**
     * Length, width and speed are stored as free text. Their units come only from the
     * descriptions, and nothing here checks that the values are numeric.
     */
    @TableField("CONSTRUCTION_LENGTH_")
    @ApiModelProperty("建设长度（单位：m）")
    @Getter
    @Setter
    private String constructionLength;
    @TableField("CONSTRUCTION_WIDTH_")
    @ApiModelProperty("建设宽度（单位：m）")
    @Getter
    @Setter
    private String constructionWidth;
    @TableField("DESIGN_SPEED_")
    @ApiModelProperty("设计时速(单位：km/h)")
    @Getter
    @Setter
    private String designSpeed;
    @TableField("PROPOSED_LOCATION_")
    @ApiModelProperty("工程地址")
    @Getter
    @Setter
    private String proposedLocation;
    @TableField("CONSTRUCTION_SCALE_")
    @ApiModelProperty("工程规模")
    @Getter
    @Setter
    private String constructionScale;

    @TableField("CONSTRUCTION_UNIT_")
    @ApiModelProperty("建设单位")
    @Getter
    @Setter
    private String constructionUnit;
    @TableField("SURVEY_UNIT_")
    @ApiModelProperty("勘察单位")
    @Getter
    @Setter
    private String surveyUnit;
    @TableField("CERTIFICATE_NO_")
    @ApiModelProperty("合格书编号")
    @Getter
    @Setter
    private String certificateNo;
    /**
     * Not a column; it stays null unless the caller loads attachments separately.
     */
    @TableField(exist = false)
    @ApiModelProperty("附件信息")
    @Getter
    @Setter
    private List<Accessory> accessoryInfo;
    /**
     * Returns id as the primary-key value, so it is null for a record that has not been inserted
     * yet.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // The nested projectInfo and accessoryInfo print through their own toString, and null
        // fields print as null.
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
