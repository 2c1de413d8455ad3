/*
 * Entity for rows of BIZ_QUALITY_RECTIFICATION, mapping each field to its column with MyBatis-Plus
 * and describing it for Swagger. Fields marked @Excel become spreadsheet columns under the given
 * Chinese headers for EasyPOI import and export. projectInfo and accessoryInfo are marked exist =
 * false, so they carry the linked project and the attachments without being stored in the table,
 * and projectInfo is nested into Excel output through @ExcelEntity. Lombok @Data generates the
 * accessors.
 */
package com.alrania.cqxy.processManagermant.model;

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

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 质量管理-质量整改
 * </p>
 */
@TableName("BIZ_QUALITY_RECTIFICATION")
@ApiModel(value = "过程管理-质量管理-质量整改对象-QualityRectification", description = "过程管理-质量管理-质量整改表")
@Data
public class QualityRectification extends BizModel<QualityRectification> {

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
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 整改编号，（由后台生成）
     */
    @Excel(name = "整改编号")
    @TableField("RECTIFICATION_CODE_")
    @ApiModelProperty(value = "整改编号，（由后台生成）")
    private String rectificationCode;

    /**
     * 整改部位
     */
    @Excel(name = "整改部位")
    @TableField("RECTIFICATION_POSITION_")
    @ApiModelProperty(value = "整改部位")
    private String rectificationPosition;

    /**
     * 质量问题
     */
    @Excel(name = "质量问题")
    @TableField("QUALITY_PROBLEM_")
    @ApiModelProperty(value = "质量问题")
    private String qualityProblem;

    /**
     * 整改内容
     */
    @Excel(name = "整改内容")
    @TableField("RECTIFICATION_CONTENT_")
    @ApiModelProperty(value = "整改内容")
    private String rectificationContent;

    /**
     * 指派人姓名
     */
    @Excel(name = "指派人")
    @TableField("ASSIGN_USER_NAME_")
    @ApiModelProperty(value = "指派人姓名")
    private String assignUserName;

    /**
     * 整改情况
     */
    @Excel(name = "整改情况")
    @TableField("RECTIFICATION_SITUATION_")
    @ApiModelProperty(value = "整改情况")
    private String rectificationSituation;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @TableField("REMARKS_")
    @ApiModelProperty(value = "备注")
    private String remarks;

    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Reports id, the ID_ column filled by the ASSIGN_ID strategy, as the record's primary key
     * value to the BizModel base.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
