/*
 * Maps one row of biz_project_start, the record of a project's start of work, and also serves as
 * the row type for easypoi Excel import and export. Only fields carrying @Excel become sheet
 * columns. The linked project info and the attachment list travel with the object but are not
 * stored in this table.
 */
package com.alrania.cqxy.projectManagement.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.universal.model.Accessory;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * @Description 项目开工对象
 */

@Data
@TableName("biz_project_start")
@ApiModel(value = "项目开工对象-ProjectStart", description = "项目开工表")
public class ProjectStart extends BizModel<ProjectStart> {

    /**
     * easypoi expands this nested ProjectManagement into its own sheet columns under id "link".
     * Because of exist = false, MyBatis-Plus does not load or save it, so it must be filled
     * separately before export.
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty("关联的项目信息")
    private ProjectManagement projectInfo;

    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID，关联项目表")
    private String projectId;

    @TableField("PROJECT_NAME_")
    @ApiModelProperty("项目名称")
    private String projectName;

    @Excel(name = "名称")
    @TableField("NAME_")
    @ApiModelProperty("名称")
    private String name;

    @Excel(name = "文号")
    @TableField("DOCUNEMT_NUMBER_")
    @ApiModelProperty("文号")
    private String docunemtNumber;

    /**
     * The yyyy-MM-dd pattern applies to both the Excel cell and JSON. JSON renders the date in
     * GMT+8, so an instant at 20:00 UTC is written as the following calendar day.
     */
    @Excel(name = "审核日期",format = "yyyy-MM-dd")
    @TableField("ESTIMANE_DATE_")
    @ApiModelProperty("审核日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date estimaneDate;

    @Excel(name = "开工日期",format = "yyyy-MM-dd")
    @TableField("START_DATE_")
    @ApiModelProperty("开工日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date startDate;

    @Excel(name = "总监理工程师")
    @TableField("MAIN_ENGINEER_")
    @ApiModelProperty("总监理工程师")
    private String mainEngineer;

    @Excel(name = "施工单位负责人")
    @TableField("PROJECT_MANAGER_")
    @ApiModelProperty("施工单位负责人")
    private String projectManager;

    @Excel(name = "备注")
    @TableField("REMARKS_")
    @ApiModelProperty("备注")
    private String remarks;

    /**
     * Not a column. A plain mapper read leaves this list null until attachments are loaded and set
     * by other code.
     */
    @TableField(exist = false)
    @ApiModelProperty("附件信息")
    private List<Accessory> accessoryInfo;
}
