/*
 * Maps one land-use record of a planning permit to the biz_planning_use_land table through
 * MyBatis-Plus, with Lombok generating the accessors, equals and hashCode. Fields marked @Excel
 * become columns when easypoi exports or imports the record, and the nested projectInfo adds its
 * own Excel columns through @ExcelEntity. projectInfo and accessoryInfo are marked as not being
 * table columns, so a plain query leaves them null unless a caller fills them. On insert,
 * MyBatis-Plus generates the id (ASSIGN_ID) when it is empty, and pkVal hands that key to the base
 * model. The Date fields are written to and read from JSON as yyyy-MM-dd strings in GMT+8.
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
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * @className: PlanningUseLand
 * @description:规划许可-用地表
 */
@TableName("biz_planning_use_land")
@Data
@ApiModel(value = "可研规划-规划许可-用地对象-PlanningUseLand", description = "规划许可-用地表")
public class PlanningUseLand  extends BizModel<PlanningUseLand> {

    /**
     * 关联的项目信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty( value = "关联的项目信息")
    private ProjectManagement projectInfo;


    /**
     * 主键ID
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键ID")
    private String id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;


    /**
     * 用地费用
     */
    @TableField("LAND_MONEY_")
    @ApiModelProperty("土地费")
    private BigDecimal landMoney;
    /**
     * 批准机关    (规划许可-用地表)
     */
    @Excel(name = "批准机关")
    @TableField("ESTABLISHMENT_APPROVAL_UNIT_")
    @ApiModelProperty("批准机关")
    private String establishmentApprovalUnit;

    /**
     * 批准日期   (规划许可-用地表)
     */
    @Excel(name = "批准日期", format = "yyyy-MM-dd")
    @TableField("ESTABLISHMENT_DATE_")
    @ApiModelProperty("批准日期")
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    private Date establishmentDate;

    /**
     * 取得使用权方式
     */
    @Excel(name = "取得使用权方式")
    @TableField(value = "LAND_RIGHT_ACQUISITION_MODE_")
    @ApiModelProperty(value ="取得土地使用权方式（使用字典，1：划拨，2：出让3：转让）")
    private String landRightAcquisitionMode;
    /**
     * 土地用途
     */
    @Excel(name = "土地用途")
    @TableField(value = "PARCEL_PURPOSE_")
    @ApiModelProperty(value = "土地用途")
    private String parcelPurpose;

    /**
     * 用地总面积
     */
    @Excel(name = "用地总面积(m²)")
    @TableField(value = "PROPOSED_LAND_AREA_")
    @ApiModelProperty(value = "用地总面积(平方米)")
    private String proposedLandArea;


    /**
     * 备注   (规划许可-用地表)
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
     * 编号
     */
    @TableField("CODE_")
    @ApiModelProperty("编号")
    private String code;

    /**
     * 批准文号
     */
    @TableField("DOCUMENT_NUMBER_")
    @ApiModelProperty("批准文号")
    private String documentNumber;


    /**
     * 建设项目名称
     */
    @TableField("CONSTRUCTION_PROJECT_NAME_")
    @ApiModelProperty("建设项目名称")
    private String constructionProjectName;

    /**
     * 土地坐落(位置)
     */
    @Excel(name = "土地坐落(位置)")
    @TableField(value = "PROPOSED_LOCATION_")
    @ApiModelProperty(value = "土地坐落(位置)")
    private String proposedLocation;

    /**
     * 建筑容积率
     */
    @TableField("BUILDING_FLOOR_AREA_RATIO_")
    @ApiModelProperty("建筑容积率")
    private String buildingFloorAreaRatio;

    /**
     * 开工时间（时间格式：年-月）
     */
    @Excel(name = "开工时间")
    @TableField("COMMENCEMENT_TIME_")
    @ApiModelProperty("开工时间（时间格式：年-月)")
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    private Date commencementTime;

    /**
     * 竣工时间（时间格式：年-月）
     */
    @Excel(name = "竣工时间")
    @TableField("COMPLETION_TIME_")
    @ApiModelProperty("竣工时间（时间格式：年-月)")
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    private Date completionTime;

    /**
     * 有效期开始时间（时间格式：年-月）
     */
    @Excel(name = "有效期开始时间")
    @TableField("EFFECTIVE_START_TIME_")
    @ApiModelProperty("有效期开始时间（时间格式：年-月)")
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    private Date effectiveStartTime;

    /**
     * 有效期结束时间（时间格式：年-月）
     */
    @Excel(name = "有效期结束时间")
    @TableField("EFFECTIVE_END_TIME_")
    @ApiModelProperty("有效期结束时间（时间格式：年-月)")
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    private Date effectiveEndTime;


    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;


    @Override
    protected Serializable pkVal() {
        // Before an insert has assigned an id, this returns null, meaning the instance has no key
        // yet.
        return this.id;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all fields except landMoney. landRightAcquisitionMode and
        // establishmentDate appear without quotes, while the other fields are wrapped in single
        // quotes, even when they hold null. The Date fields print through Date.toString in the JVM
        // default time zone, not in the yyyy-MM-dd GMT+8 form used for JSON. projectInfo and
        // accessoryInfo expand through their own toString, so a long attachment list makes a long
        // line. For example, id "1" with a null projectId prints as PlanningUseLand{id='1',
        // projectId='null', and so on.
        return "PlanningUseLand{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", landRightAcquisitionMode=" + landRightAcquisitionMode +
                ", documentNumber='" + documentNumber + '\'' +
                ", establishmentApprovalUnit='" + establishmentApprovalUnit + '\'' +
                ", establishmentDate=" + establishmentDate +
                ", constructionProjectName='" + constructionProjectName + '\'' +
                ", parcelPurpose='" + parcelPurpose + '\'' +
                ", proposedLandArea='" + proposedLandArea  + '\'' +
                ", proposedLocation='" + proposedLocation  + '\'' +
                ", buildingFloorAreaRatio='" + buildingFloorAreaRatio  + '\'' +
                ", commencementTime='" + commencementTime  + '\'' +
                ", completionTime='" + completionTime  + '\'' +
                ", effectiveStartTime='" + effectiveStartTime  + '\'' +
                ", effectiveEndTime='" + effectiveEndTime  + '\'' +
                ", establishmentRemarks='" + establishmentRemarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +

                '}';
    }


}
