/*
 * Holds one entry in a project's list of other safety and civilised construction records, keyed to
 * the project by projectId. Each entry has a code, content, date, responsible person, result and
 * remarks. The same fields serve three layers: MyBatis-Plus columns, easypoi sheet columns and
 * Swagger docs. projectInfo and accessoryInfo are not columns and carry project and attachment
 * data only when code sets them.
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
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 施工过程-安全文明施工-其他
 * </p>
 *
 */
@Data
@TableName("BIZ_PROGRESS_MANAGE_EPIDEMIC_CONTROL")
@ApiModel(value = "施工过程-安全文明施工-其他-ProgressManageEpidemicControl", description = "施工过程-安全文明施工-其他")
public class ProgressManageEpidemicControl extends BizModel<ProgressManageEpidemicControl> {

    /**
     * ExcelEntity makes easypoi treat ProjectManagement as a nested entity, so its own
     * Excel-annotated fields become columns in the same sheet row as this record. The field has no
     * column in this table.
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates the key on insert when id is null.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    @TableField("PROJECT_ID_")
    private String projectId;

    @Excel(name = "编号/文号")
    @ApiModelProperty(value = "编号/文号")
    @TableField("EPIDEMIC_CONTROL_CODE_")
    private String epidemicControlCode;

    @Excel(name = "主要内容")
    @ApiModelProperty(value = "主要内容")
    @TableField("EPIDEMIC_CONTROL_VIEW_")
    private String epidemicControlView;

    /**
     * Both easypoi and Jackson use the yyyy-MM-dd pattern, so the time of day is dropped. Jackson
     * renders the date in GMT+8, so an instant late in the UTC evening shows as the next calendar
     * day.
     */
    @Excel(name = "批复/检查日期", format = "yyyy-MM-dd")
    @TableField("EPIDEMIC_CONTROL_DATE_")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty(value = "批复/检查日期，（日期格式，yyy-dd-mm，默认为当天）")
    private Date epidemicControlDate;

    @Excel(name = "负责人")
    @ApiModelProperty(value = "负责人")
    @TableField("EPIDEMIC_CONTROL_USER_")
    private String epidemicControlUser;

    /**
     * The result text is stored in PROGRESS_DESCRIPTION_, so hand-written queries must use that
     * column name rather than one derived from the field.
     */
    @Excel(name = "审批/检查结果")
    @ApiModelProperty(value = "审批/检查结果")
    @TableField("PROGRESS_DESCRIPTION_")
    private String progressDescription;

    @Excel(name = "备注")
    @ApiModelProperty(value = "备注")
    @TableField("REMARKS_")
    private String remarks;

    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Returns id as the primary key for the base class's key-based operations. It is null before
     * the first insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Replaces the Lombok-generated toString. epidemicControlCode and epidemicControlDate are
     * printed without quotes, and fields appear in a different order from their declarations.
     */
    @Override
    public String toString() {
        return "ProgressManageEpidemicControl{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", epidemicControlCode=" + epidemicControlCode +
                ", epidemicControlDate=" + epidemicControlDate +
                ", epidemicControlUser='" + epidemicControlUser + '\'' +
                ", progressDescription='" + progressDescription + '\'' +
                ", epidemicControlView='" + epidemicControlView + '\'' +
                ", remarks='" + remarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
