/*
 * Holds one pre-acceptance record of a project's completion acceptance. MyBatis-Plus maps it to
 * biz_pre_acceptance, and it also serves as the Jackson and EasyPOI Excel model. Only fields with
 * a column mapping are stored. projectInfo and accessoryInfo are declared exist = false, so they
 * are not table columns and stay empty unless service code fills them after a query. Excel columns
 * come from the @Excel fields, with the linked project exported as a nested entity. The date
 * travels as yyyy-MM-dd in GMT+8 in both JSON and Excel.
 */
package com.alrania.cqxy.completionAcceptance.model;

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
 * 竣工验收-预验收
 **/
@Data
@ApiModel(value="竣工验收-预验收对象-PreAcceptance", description="预验收表")
@TableName("biz_pre_acceptance")
public class PreAcceptance extends BizModel<PreAcceptance> {

    /**
     * 关联的项目信息
     */
    @ApiModelProperty(value = "关联的项目信息")
    @ExcelEntity(id = "link")
    @TableField(exist = false)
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
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    @TableField(value = "PROJECT_ID_")
    private String projectId;

    /**
     * 预验收时间
     */
    @Excel(name = "预验收时间", format = "yyyy-MM-dd")
    @ApiModelProperty("预验收时间")
    @TableField(value = "ACCEPTANCE_DATE_")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date acceptanceDate;

    /**
     * 验收地点
     */
    @Excel(name = "验收地点")
    @ApiModelProperty("验收地点")
    @TableField(value = "ACCEPTANCE_PLACE_")
    private String acceptancePlace;

    /**
     * 预验收主题
     */
    @Excel(name = "预验收主题")
    @ApiModelProperty("预验收主题")
    @TableField(value = "SKETCH_")
    private String sketch;

    /**
     * 预验收意见
     */
    @Excel(name = "预验收意见")
    @ApiModelProperty("预验收意见")
    @TableField(value = "ACCEPTANCE_OPINIONS_")
    private String acceptanceOpinions;

    /**
     * 经办人
     */
    @Excel(name = "经办人")
    @ApiModelProperty("经办人")
    @TableField(value = "HANDLER_NAME_")
    private String handlerName;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @ApiModelProperty("备注")
    @TableField(value = "REMARKS_")
    private String remarks;

    /**
     * 附件信息
     */
    @ApiModelProperty(value = "附件信息")
    @TableField(exist = false)
    private List<Accessory> accessoryInfo;

    /**
     * Gives the base model the primary key for id-based operations by returning the ID_ value.
     * With IdType.ASSIGN_ID, MyBatis-Plus generates this id on insert when it is unset, so before
     * the first save it can be null.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
