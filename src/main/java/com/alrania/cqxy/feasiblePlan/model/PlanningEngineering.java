/*
 * Holds one engineering planning permit record, linked to a project by projectId and stored as a
 * MyBatis-Plus entity in the BIZ_PLANNING_ENGINEERING table. Only the fields marked with @Excel go
 * into easypoi spreadsheet export, together with the nested project entity. The project and
 * attachment fields are not table columns, so a caller must fill them after loading. A new
 * instance starts with type "1". The approval date is serialized as yyyy-MM-dd in GMT+8. Length,
 * width and speed are kept as strings, so their units live only in the descriptions.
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

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * <p>
 * 规划许可-工程规划表
 * </p>
 *
 */
@Data

@TableName("BIZ_PLANNING_ENGINEERING")
@ApiModel(value = "可研规划-规划许可-工程规划对象-PlanningEngineering", description = "规划许可-工程规划表")
public class PlanningEngineering extends BizModel<PlanningEngineering> {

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
     * 项目id（关联项目管理表ID）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 发证机关
     */
    @Excel(name = "发证机关")
    @TableField("ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty(value = "发证机关")
    private String establishmentApprovalUnit;

    /**
     * 批复日期
     */
    @Excel(name = "批复日期", format = "yyyy-MM-dd")
    @TableField("ESTABLISHMENT_DATE_")
    @ApiModelProperty(value = "批复日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date establishmentDate;

    /**
     * 类型（使用字典：1：工程规划（默认值），2：轨道，3：高压，4：行洪，5：其他）
     */
    @Excel(name = "类型")
    @TableField("TYPE_")
    @ApiModelProperty(value = "类型（使用字典：1：工程规划（(默认值），2：轨道，3：高压，4：行洪，5：其他）")
    private String type = "1";

    /**
     *  备注
     */
    @Excel(name = "备注")
    @TableField("ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    /**
     * 名称
     */
    @TableField("NAME_")
    @ApiModelProperty(value = "名称")
    private String name;


    /**
     * 文号
     */
    @TableField("DOCUMENT_NUMBER_")
    @ApiModelProperty(value = "文号")
    private String documentNumber;

    /**
     * 建设项目名称
     */
    @TableField("CONSTRUCTION_PROJECT_NAME_")
    @ApiModelProperty(value = "建设项目名称")
    private String constructionProjectName;

    /**
     * 建设位置
     */
    @TableField("PROPOSED_LOCATION_")
    @ApiModelProperty(value = "建设位置")
    private String proposedLocation;

    /**
     * 建设长度（单位：m）
     */
    @TableField("CONSTRUCTION_LENGTH_")
    @ApiModelProperty(value = "建设长度（单位：m）")
    private String constructionLength;

    /**
     * 建设宽度（单位：m）
     */
    @TableField("CONSTRUCTION_WIDTH_")
    @ApiModelProperty(value = "建设宽度（单位：m）")
    private String constructionWidth;

    /**
     * 设计时速(单位：km/h)
     */
    @TableField("DESIGN_SPEED_")
    @ApiModelProperty(value = "设计时速(单位：km/h)")
    private String designSpeed;

    /**
     * 建设规模
     */
    @TableField("CONSTRUCTION_SCALE_")
    @ApiModelProperty(value = "建设规模")
    private String constructionScale;


    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;


    /**
     * Gives the inherited model its primary key, so key-based operations act on the row whose ID_
     * equals id. Under ASSIGN_ID, MyBatis-Plus generates the id on insert when it is null, so
     * before that this returns null.
     */
    @Override
    protected Serializable pkVal() {
        // Returns the raw id with no fallback, so a record never saved passes a null key.
        return this.id;
    }

    @Override
    public String toString() {
        // Null fields print as null. The type value is the only string printed without quotes, so
        // the default shows as type=1. The nested project and attachment list are expanded through
        // their own toString calls, so output grows with the size of the attachment list.
        return "PlanningEngineering{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", constructionProjectName='" + constructionProjectName + '\'' +
                ", proposedLocation='" + proposedLocation + '\'' +
                ", constructionLength='" + constructionLength + '\'' +
                ", constructionWidth='" + constructionWidth + '\'' +
                ", designSpeed='" + designSpeed + '\'' +
                ", constructionScale='" + constructionScale + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
