/*
 * Holds one price-limit compilation record that MyBatis-Plus maps to table
 * BIZ_BIDDING_PRICE_LIMIT, with JSON field formatting and easypoi Excel export rules on the same
 * fields. Only fields marked @Excel become export columns, in the order name, unit, date, amount,
 * remarks, plus the nested project fields. Fields marked exist = false are carried in memory for
 * responses and export but are never read from or written to the table. ownerUnit starts with a
 * fixed default on every new instance, so an insert stores it unless a caller overwrites it.
 */
package com.alrania.cqxy.bidManagement.model;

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
 * <p>
 * 清单限价-编制表
 * </p>
 */
@Data
@TableName("BIZ_BIDDING_PRICE_LIMIT")
@ApiModel(value = "招投标管理-清单限价-编制对象-BiddingPriceLimit", description = "清单限价-编制表")
public class BiddingPriceLimit extends BizModel<BiddingPriceLimit> {

    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 项目ID（关联项目管理表）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 清单信息名称
     */
    @Excel(name = "清单信息名称")
    @TableField("NAME_")
    @ApiModelProperty(value = "清单信息名称")
    private String name;

    /**
     * 编制单位
     */
    @Excel(name = "编制单位")
    @TableField("TENDEREE_")
    @ApiModelProperty(value = "编制单位")
    private String tenderee;

    /**
     * 编制日期
     */
    @Excel(name = "编制日期", format = "yyyy-MM-dd")
    @TableField("TENDEREE_DATE_")
    @ApiModelProperty(value = "编制日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date tendereeDate;

    /**
     * 编制金额
     */
    @Excel(name = "编制金额", type = 10, numFormat = "0.00")
    @TableField("PRICE_CEILING_")
    @ApiModelProperty(value = "编制金额")
    private BigDecimal priceCeiling;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @TableField("ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    /**
     * 文号（如有）
     */
    @TableField("DOC_NUMBER_")
    @ApiModelProperty(value = "文号（如有）")
    private String docNumber;

    /**
     * 业主单位（有默认值）
     */
    @TableField("OWNER_UNIT_")
    @ApiModelProperty(value = "业主单位（默认值：示例建设集团）")
    private String ownerUnit = "示例建设集团";

    /**
     * 经办人（默认值：选择项目后将项目负责人填入）
     */
    @TableField("HANDLER_")
    @ApiModelProperty(value = "经办人（默认值：选择项目后将项目负责人填入）")
    private String handler;

    /**
     * 项目概况（默认值：选择项目后将项目规模及内容填入）
     */
    @TableField("PROJECT_OVERVIEW_")
    @ApiModelProperty(value = "项目概况（默认值：选择项目后将项目规模及内容填入）")
    private String projectOverview;

    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Gives the base model the ID_ key value for key-based operations.
     */
    @Override
    protected Serializable pkVal() {
        // Null before insert, when IdType.ASSIGN_ID generates it.
        return this.id;
    }
}
