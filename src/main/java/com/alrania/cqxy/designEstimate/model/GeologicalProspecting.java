/*
 * Maps one geological survey record of a project to the BIZ_GEOLOGICAL_PROSPECTING table through
 * MyBatis-Plus, and to spreadsheet rows through easypoi. The persisted columns sit next to two
 * fields that live only in memory: the linked project and its attachments. The mapper never reads
 * or writes those two fields.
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

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

/**
 * Lombok generates accessors and equality. Because callSuper is false, equals and hashCode ignore
 * BizModel's fields, and the hand-written toString below takes the place of the generated one.
 */
@TableName("BIZ_GEOLOGICAL_PROSPECTING")
@ApiModel(value = "设计概算-地勘-GeologicalProspecting", description = "地勘表")
@Data
@EqualsAndHashCode(callSuper = false)
public class GeologicalProspecting extends BizModel<GeologicalProspecting> {
    /**
     * 关联的项目信息
     */
    @ExcelEntity(id = "link")
    @ApiModelProperty("关联的项目信息")
    @TableField(exist = false)
    private ProjectManagement projectInfo;

    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus fills a null id with a generated value on insert, so new rows
     * are saved with id left empty.
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "ID主键")
    private String id;

    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    @TableField("PROJECT_ID_")
    private String projectId;
    @Excel(name = "地勘文号")
    @ApiModelProperty(value = "地勘文号")
    @TableField("DOCUMENT_NUMBER_")
    private String documentNumber;

    @Excel(name = "勘察单位")
    @ApiModelProperty(value = "勘察单位")
    @TableField("GEOLOGICAL_PROSPECTING_UNIT_")
    private String geologicalProspectingUnit;

    /**
     * Export writes the LocalDate using the yyyy-MM-dd pattern, and import reads cells with the
     * same pattern.
     */
    @Excel(name = "勘察日期", format = "yyyy-MM-dd")
    @ApiModelProperty(value = "勘察日期")
    @TableField("PROSPECTING_DATE_")
    private LocalDate prospectingDate;

    @Excel(name = "勘察结果")
    @ApiModelProperty(value = "勘察结果")
    @TableField("CONSTRUCTION_SCALE_")
    private String constructionScale;

    @Excel(name = "备注")
    @ApiModelProperty(value = "备注")
    @TableField("ESTABLISHMENT_REMARKS_")
    private String establishmentRemarks;

    /**
     * 附件信息
     */
    @ApiModelProperty("附件信息")
    @TableField(exist = false)
    private List<Accessory> accessoryInfo;

    @Override
    protected Serializable pkVal() {
        // Returning id lets MyBatis-Plus active-record calls locate this row by its ID_ column.
        return this.id;
    }

    @Override
    public String toString() {
        // Prints only the persisted columns. The linked project and the attachments are left out.
        return "BizGeologicalProspecting{" +
                "id=" + id +
                ", projectId=" + projectId +
                ", documentNumber=" + documentNumber +
                ", geologicalProspectingUnit=" + geologicalProspectingUnit +
                ", prospectingDate=" + prospectingDate +
                ", constructionScale=" + constructionScale +
                ", establishmentRemarks=" + establishmentRemarks;
    }
}
