/*
 * Maps one quality-warranty record of a completed project to the BIZ_WARRANTY table through
 * MyBatis-Plus, and the same fields drive easypoi Excel export and JSON output. The record links
 * to a project only through projectId; project details and attachments are extra fields that are
 * never read from or written to the table.
 */
package com.alrania.cqxy.warranty.entity;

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
 * (Warranty)竣工验收-质量保修
 *
 */
@Data
@TableName("BIZ_WARRANTY")
@ApiModel(value = "竣工验收-质量保修对象-Warranty", description = "质量保修表")
public class Warranty extends BizModel<Warranty> {

    /**
     * Not a column; easypoi exports this project's own annotated fields inline beside the warranty
     * columns.
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty("关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates this key on insert when it is null.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID，关联项目表")
    private String projectId;

    @Excel(name = "保修单位")
    @TableField("WARRANTY_UNIT_")
    @ApiModelProperty("保修单位")
    private String warrantyUnit;

    /**
     * Excel and JSON both use yyyy-MM-dd, and JSON reads and writes the date in GMT+8, so midnight
     * GMT+8 stays the same calendar day.
     */
    @Excel(name = "保修开始时间", format = "yyyy-MM-dd")
    @TableField("WARRANTY_START_DATE_")
    @ApiModelProperty("保修开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date warrantyStartDate;

    @Excel(name = "保修到期时间", format = "yyyy-MM-dd")
    @TableField("WARRANTY_END_DATE_")
    @ApiModelProperty("保修到期时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date warrantyEndDate;

    @Excel(name = "保修内容")
    @TableField("WARRANTY_CONTENT_")
    @ApiModelProperty("保修内容")
    private String warrantyContent;

    @Excel(name = "经办人")
    @TableField("HANDLER_")
    @ApiModelProperty("经办人")
    private String handler;

    @Excel(name = "备注")
    @TableField("REMARKS_")
    @ApiModelProperty("备注")
    private String remarks;

    /**
     * Neither a column nor exported; it stays null unless code sets it.
     */
    @TableField(exist = false)
    @ApiModelProperty("附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Gives the base model id as the primary-key value.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
