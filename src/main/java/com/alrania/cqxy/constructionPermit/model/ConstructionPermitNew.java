/*
 * Maps one construction-permit record to the table biz_construction_permit_new_ through
 * MyBatis-Plus, and also serves as the EasyPOI spreadsheet row and the Swagger-documented API
 * model. Only fields carrying @Excel become spreadsheet columns. The linked project is embedded
 * through @ExcelEntity. The two fields marked exist = false, projectInfo and accessoryInfo, are
 * never read from or written to the table and must be filled in by callers. Lombok @Data generates
 * the accessors, but toString is written by hand, so Lombok leaves it alone.
 */
package com.alrania.cqxy.constructionPermit.model;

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
 * 施工许可对象
 */
@Data
@TableName("biz_construction_permit_new_")
@ApiModel(value = "施工许可对象-ConstructionPermitNew", description = "施工许可表")
public class ConstructionPermitNew extends BizModel<ConstructionPermitNew> {

    //--------------------- 关联实体 --------------------

    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    //---------------------- 实体字段 --------------------

    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键ID")
    private String id;

    /**
     * This holds only the raw key of the project; setting it does not load projectInfo, which
     * stays null until something assigns it.
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * Together with contractDuration, establishmentApprovalUnit, establishmentDate,
     * proposedLocation, proposedLandArea and establishmentRemarks, this is one of seven columns on
     * the permit's own spreadsheet rows; the unit and contact fields below are not exported or
     * imported.
     */
    @Excel(name = "证件编号")
    @TableField("CODE_")
    @ApiModelProperty(value = "证件编号")
    private String code;

    @Excel(name = "工期")
    @TableField("CONTRACT_DURATION_")
    @ApiModelProperty(value = "工期")
    private String contractDuration;

    @Excel(name = "发证机关")
    @TableField("ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty(value = "发证机关")
    private String establishmentApprovalUnit;

    /**
     * JSON output keeps only the day, computed in GMT+8, so an instant at 18:00 UTC is shown as
     * the following day; the Excel column uses the same yyyy-MM-dd pattern.
     */
    @Excel(name = "发证日期", format = "yyyy-MM-dd")
    @ApiModelProperty(value = "发证日期")
    @TableField("ESTABLISHMENT_DATE_")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date establishmentDate;

    /**
     * The owner unit's contact pair uses the unprefixed names person and phone, unlike the survey,
     * design, construction and supervisor groups, which each follow the unit, unit-person,
     * unit-phone pattern.
     */
    @TableField("NAME_")
    @ApiModelProperty(value = "建设单位")
    private String name;

    @TableField("PERSON_")
    @ApiModelProperty(value = "建设单位负责人")
    private String person;

    @TableField("PHONE_")
    @ApiModelProperty(value = "建设单位负责人联系电话")
    private String phone;

    @TableField("SURVEY_UNIT_")
    @ApiModelProperty(value = "勘察单位")
    private String surveyUnit;

    @TableField("SURVEY_UNIT_PERSON_")
    @ApiModelProperty(value = "勘察单位负责人")
    private String surveyUnitPerson;

    @TableField("SURVEY_UNIT_PHONE_")
    @ApiModelProperty(value = "勘察单位负责人联系电话")
    private String surveyUnitPhone;

    @TableField("DESIGN_UNIT_")
    @ApiModelProperty(value = "设计单位")
    private String designUnit;

    @TableField("DESIGN_UNIT_PERSON_")
    @ApiModelProperty(value = "设计单位负责人")
    private String designUnitPerson;

    @TableField("DESIGN_UNIT_PHONE_")
    @ApiModelProperty(value = "设计单位负责人联系电话")
    private String designUnitPhone;

    @TableField("CONSTRUCTION_UNIT_")
    @ApiModelProperty(value = "施工单位")
    private String constructionUnit;

    @TableField("CONSTRUCTION_UNIT_PERSON_")
    @ApiModelProperty(value = "施工单位负责人")
    private String constructionUnitPerson;

    @TableField("CONSTRUCTION_UNIT_PHONE_")
    @ApiModelProperty(value = "施工单位负责人联系电话")
    private String constructionUnitPhone;

    @TableField("SUPERVISOR_UNIT_")
    @ApiModelProperty(value = "监理单位")
    private String supervisorUnit;

    @TableField("SUPERVISOR_UNIT_PERSON_")
    @ApiModelProperty(value = "监理单位负责人")
    private String supervisorUnitPerson;


    @TableField("SUPERVISOR_UNIT_PHONE_")
    @ApiModelProperty(value = "监理单位负责人联系电话")
    private String supervisorUnitPhone;

    @Excel(name = "建设地址")
    @TableField("PROPOSED_LOCATION_")
    @ApiModelProperty(value = "建设地址")
    private String proposedLocation;

    @Excel(name = "建设规模")
    @TableField("PROPOSED_LAND_AREA_")
    @ApiModelProperty(value = "建设规模")
    private String proposedLandArea;

    /**
     * The amount is stored as text in units of ten thousand yuan, so nothing here checks that it
     * is numeric; callers doing arithmetic must parse it.
     */
    @TableField("CONTRACT_PRICE_")
    @ApiModelProperty(value = "合同价格（万元）")
    private String contractPrice;

    @Excel(name = "备注")
    @TableField("ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    //---------------------- 非数据库字段 --------------------

    @Override
    public String toString() {
        // The output includes the unit names but leaves out every person and phone field. Nested
        // objects are printed through their own toString, and any null field prints as the text
        // null.
        return "ConstructionPermitNew{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", proposedLocation='" + proposedLocation + '\'' +
                ", proposedLandArea='" + proposedLandArea + '\'' +
                ", contractPrice='" + contractPrice + '\'' +
                ", surveyUnit='" + surveyUnit + '\'' +
                ", designUnit='" + designUnit + '\'' +
                ", constructionUnit='" + constructionUnit + '\'' +
                ", supervisorUnit='" + supervisorUnit + '\'' +
                ", contractDuration='" + contractDuration + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }

    /**
     * Attachments are not persisted with the permit row; they appear in toString but have no Excel
     * annotation, so spreadsheets ignore them.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    //---------------------- MyBatis-Plus 必需方法 ----------------------

    @Override
    protected Serializable pkVal() {
        // Returns the same id that @TableId maps to ID_; with ASSIGN_ID, MyBatis-Plus generates it
        // on insert when it is null, so it can be null before the first save.
        return this.id;
    }
}
