/*
 * Maps one row of BIZ_CONSTRUCTION_PERMIT, which records a project's five responsible parties and
 * its permit data, for MyBatis-Plus persistence, JSON/Swagger APIs and EasyPoi Excel transfer.
 * Fields marked @Excel become spreadsheet columns, while the permit number, dates, location,
 * scale, price and duration stay out of the sheet. projectInfo and accessoryInfo have exist =
 * false, so they are never read from or written to the table and stay null unless other code fills
 * them. projectInfo is linked to its parent record by projectId, and its @ExcelEntity lets its own
 * Excel columns appear in the same sheet. Lombok @Data generates the accessors, equals and
 * hashCode, but it does not replace the hand-written toString below.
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
 * <p>
 * 五方责任主体表（施工许可表） Model<br>
 * </p>
 *
 */
@Data
@TableName("BIZ_CONSTRUCTION_PERMIT")
@ApiModel(value = "五方责任主体对象（原施工许可）-ConstructionPermit", description = "五方责任主体表（施工许可表）")
public class ConstructionPermit extends BizModel<ConstructionPermit> {

    /** 关联信息 */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /** 主键ID */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;
    /** 项目ID */
    @TableField(value = "PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /** 证件编号 */
    @TableField(value = "CODE_")
    @ApiModelProperty(value = "证件编号")
    private String code;
    /** 工期 */
    @TableField(value = "CONTRACT_DURATION_")
    @ApiModelProperty(value = "工期")
    private String contractDuration;
    /** 发证机关 */
    @TableField(value = "ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty(value = "发证机关")
    private String establishmentApprovalUnit;
    /** 发证日期 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @TableField(value = "ESTABLISHMENT_DATE_")
    @ApiModelProperty(value = "发证日期")
    private Date establishmentDate;
    /** 建设单位 */
    @Excel(name = "建设单位")
    @TableField(value = "NAME_")
    @ApiModelProperty(value = "建设单位")
    private String name;
    /** 建设单位负责人 */
    @Excel(name = "建设单位负责人")
    @TableField(value = "PERSON_")
    @ApiModelProperty(value = "建设单位负责人")
    private String person;
    /** 建设单位负责人联系电话 */
    @Excel(name = "建设单位负责人联系电话")
    @TableField(value = "PHONE_")
    @ApiModelProperty(value = "建设单位负责人联系电话")
    private String phone;
    /** 勘察单位 */
    @Excel(name = "勘察单位")
    @TableField(value = "SURVEY_UNIT_")
    @ApiModelProperty(value = "勘察单位")
    private String surveyUnit;
    /** 勘察单位负责人 */
    @Excel(name = "勘察单位负责人")
    @TableField(value = "SURVEY_UNIT_PERSON_")
    @ApiModelProperty(value = "勘察单位负责人")
    private String surveyUnitPerson;
    /** 勘察单位负责人联系电话 */
    @Excel(name = "勘察单位负责人联系电话")
    @TableField(value = "SURVEY_UNIT_PHONE_")
    @ApiModelProperty(value = "勘察单位负责人联系电话")
    private String surveyUnitPhone;
    /** 设计单位 */
    @Excel(name = "设计单位")
    @TableField(value = "DESIGN_UNIT_")
    @ApiModelProperty(value = "设计单位")
    private String designUnit;
    /** 设计单位负责人 */
    @Excel(name = "设计单位负责人")
    @TableField(value = "DESIGN_UNIT_PERSON_")
    @ApiModelProperty(value = "设计单位负责人")
    private String designUnitPerson;
    /** 设计单位负责人联系电话 */
    @Excel(name = "设计单位负责人联系电话")
    @TableField(value = "DESIGN_UNIT_PHONE_")
    @ApiModelProperty(value = "设计单位负责人联系电话")
    private String designUnitPhone;
    /** 施工单位 */
    @Excel(name = "施工单位")
    @TableField(value = "CONSTRUCTION_UNIT_")
    @ApiModelProperty(value = "施工单位")
    private String constructionUnit;
    /** 施工单位负责人 */
    @Excel(name = "施工单位负责人")
    @TableField(value = "CONSTRUCTION_UNIT_PERSON_")
    @ApiModelProperty(value = "施工单位负责人")
    private String constructionUnitPerson;
    /** 施工单位负责人联系电话 */
    @Excel(name = "施工单位负责人联系电话")
    @TableField(value = "CONSTRUCTION_UNIT_PHONE_")
    @ApiModelProperty(value = "施工单位负责人联系电话")
    private String constructionUnitPhone;
    /** 监理单位 */
    @Excel(name = "监理单位")
    @TableField(value = "SUPERVISOR_UNIT_")
    @ApiModelProperty(value = "监理单位")
    private String supervisorUnit;
    /** 监理单位负责人 */
    @Excel(name = "监理单位负责人")
    @TableField(value = "SUPERVISOR_UNIT_PERSON_")
    @ApiModelProperty(value = "监理单位负责人")
    private String supervisorUnitPerson;
    /** 监理单位负责人联系电话 */
    @Excel(name = "监理单位负责人联系电话")
    @TableField(value = "SUPERVISOR_UNIT_PHONE_")
    @ApiModelProperty(value = "监理单位负责人联系电话")
    private String supervisorUnitPhone;
    /** 建设地址 */
    @TableField(value = "PROPOSED_LOCATION_")
    @ApiModelProperty(value = "建设地址")
    private String proposedLocation;
    /** 建设规模 */
    @TableField(value = "PROPOSED_LAND_AREA_")
    @ApiModelProperty(value = "建设规模")
    private String proposedLandArea;
    /** 合同价格(万元) */
    @TableField(value = "CONTRACT_PRICE_")
    @ApiModelProperty(value = "合同价格（万元）")
    private String contractPrice;
    /** 备注 */
    @Excel(name = "备注")
    @TableField(value = "ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    /** 附件信息 */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * The id field uses IdType.ASSIGN_ID, so MyBatis-Plus fills it in on insert when it is null.
     * This method hands that key to the BizModel base class, which declares pkVal and uses it for
     * key-based operations. Before the first insert of a new object with no id set, it returns
     * null.
     */
    @Override
    protected Serializable pkVal() {
        // The key is returned as the plain String column value, with no conversion. The @TableId
        // annotation maps it to the ID_ column.
        return this.id;
    }

    @Override
    public String toString() {
        // The string covers the ids, permit details, the four non-building unit names, remarks and
        // both related objects. It leaves out every responsible person and phone number, and the
        // construction-unit fields name and designUnit are the only unit names shown beside
        // survey, construction and supervisor. establishmentDate prints through Date.toString, not
        // the yyyy-MM-dd JSON pattern. projectInfo and accessoryInfo print through their own
        // toString, so a null field shows as the text "null". For example, an unsaved object with
        // only name "A" set gives id='null', name='A' and projectInfo=null.
        return "ConstructionPermit{" +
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
}
