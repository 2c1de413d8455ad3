/*
 * Maps a preliminary design approval of a project to BIZ_PRELIMINARY_DESIGN through MyBatis-Plus,
 * and to spreadsheet rows through easypoi. An export carries the linked project's columns plus
 * issuing authority, approval date, type, estimate total and remarks. Name, document number,
 * location, measurements and scale are stored in the table but never exported. Lengths, widths,
 * speed and the estimate are held as strings, so any arithmetic on them needs parsing first. The
 * project and attachment fields are not table columns and are never written by the mapper.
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
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Lombok supplies getters, setters and equality. Because callSuper is false, equals and hashCode
 * cover only this class's fields, and the hand-written toString below is used instead of a
 * generated one. Approval dates serialize to JSON as yyyy-MM-dd in GMT+8, so an instant after
 * 16:00 UTC shows the next calendar day. The estimate exports with two decimals as an easypoi
 * numeric cell (type 10).
 */
@TableName("BIZ_PRELIMINARY_DESIGN")
@ApiModel(value = "设计概算-初步设计对象-PreliminaryDesign", description = "初步设计表")
@Data
@EqualsAndHashCode(callSuper = false)
public class PreliminaryDesign extends BizModel<PreliminaryDesign> {

    /**
     * 项目管理信息
     */
    @ExcelEntity(id = "link")
    @ApiModelProperty("关联的项目信息")
    @TableField(exist = false)
    private ProjectManagement projectInfo;

    /**
     * 主键ID
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty("主键ID")
    private String id;

    /**
     * 项目id（关联项目管理表id）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;


    /**
     * 批复机关
     */
    @Excel(name = "发证机关")
    @TableField("ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty("发证机关")
    private String establishmentApprovalUnit;

    /**
     * 批复时间
     */
    @Excel(name = "批复日期", format = "yyyy-MM-dd")
    @TableField("ESTABLISHMENT_DATE_")
    @ApiModelProperty("批复日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date establishmentDate;

    /**
     * 类型
     */
    @Excel(name = "类型")
    @TableField("TYPE_")
    @ApiModelProperty("类型（使用字典：1：初步设计（(默认值），2：轨道，3：高压，4：行洪，5：其他）")
    private String type;

    /**
     * 概算总额
     */
    @Excel(name = "概算总额万元", numFormat = "0.00", type = 10)
    @TableField("TOTAL_ESTIMATE_")
    @ApiModelProperty("概算总额（单位：万元）")
    private String totalEstimate;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @TableField("ESTABLISHMENT_REMARKS_")
    @ApiModelProperty("备注")
    private String establishmentRemarks;

    /**
     * 名称
     */
    @TableField("NAME_")
    @ApiModelProperty("名称")
    private String name;

    /**
     * 文号
     */
    @TableField("DOCUMENT_NUMBER_")
    @ApiModelProperty("文号")
    private String documentNumber;

    /**
     * 建设位置
     */
    @TableField("PROPOSED_LOCATION_")
    @ApiModelProperty("建设位置")
    private String proposedLocation;

    /**
     * 建设长度(单位：m)
     */
    @TableField("CONSTRUCTION_LENGTH_")
    @ApiModelProperty("建设长度（单位：m）")
    private String constructionLength;

    /**
     * 建设宽度(单位：m)
     */
    @TableField("CONSTRUCTION_WIDTH_")
    @ApiModelProperty("建设宽度（单位：m）")
    private String constructionWidth;

    /**
     * 设计时速(单位：km/h)
     */
    @TableField("DESIGN_SPEED_")
    @ApiModelProperty("设计时速(单位：km/h)")
    private String designSpeed;

    /**
     * 建设规模
     */
    @TableField("CONSTRUCTION_SCALE_")
    @ApiModelProperty("建设规模")
    private String constructionScale;

    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty("附件信息")
    private List<Accessory> accessoryInfo;

    @Override
    protected Serializable pkVal() {
        // Returning id lets MyBatis-Plus active-record calls locate this row by its ID_ column.
        return this.id;
    }

    @Override
    public String toString() {
        // Quotes every string field except type. It also prints the nested project and attachment
        // list through their own toString, so those appear even when they were never loaded.
        return "PreliminaryDesign{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", proposedLocation='" + proposedLocation + '\'' +
                ", constructionLength='" + constructionLength + '\'' +
                ", constructionWidth='" + constructionWidth + '\'' +
                ", designSpeed='" + designSpeed + '\'' +
                ", totalEstimate='" + totalEstimate + '\'' +
                ", constructionScale='" + constructionScale + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
