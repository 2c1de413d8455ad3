/*
 * A MyBatis-Plus entity for one bid record in table BIZ_BID_MANAGEMENT: tenderer, dates, price
 * limit, bid amount, award flag and remarks. Easypoi reads the @Excel fields to map spreadsheet
 * columns, and Jackson renders both dates as yyyy-MM-dd in GMT+8. The linked project and
 * attachments are not columns, so callers must fill them. Lombok generates accessors, and equality
 * ignores superclass fields.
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
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @description 投标管理表
 */
@Data
@TableName("BIZ_BID_MANAGEMENT")
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "招投标管理-投标管理对象-BidManagement", description = "投标管理表")
public class BidManagement extends BizModel<BidManagement> {

    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * If this is null on insert, MyBatis-Plus generates the key with ASSIGN_ID.
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键ID")
    private String id;

    /**
     * Holds the project table's ID. Nothing here loads projectInfo from it.
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    @TableField("NAME_")
    @ApiModelProperty(value = "项目名称")
    private String name;

    @Excel(name = "文件编号")
    @TableField("DOCUMENT_NUMBER_")
    @ApiModelProperty(value = "文件编号")
    private String documentNumber;

    @Excel(name = "项目概况")
    @TableField("PROJECT_OVERVIEW_")
    @ApiModelProperty(value = "项目概况")
    private String projectOverview;

    @Excel(name = "招标单位")
    @TableField("TENDEREE_")
    @ApiModelProperty(value = "招标单位")
    private String tenderee;

    @Excel(name = "招标负责人")
    @TableField("BIDDING_CHARGE_PERSON_")
    @ApiModelProperty(value = "招标负责人")
    private String biddingChargePerson;

    @Excel(name = "招标代理机构")
    @TableField("BIDDING_AGENCY_")
    @ApiModelProperty(value = "招标代理机构")
    private String biddingAgency;

    /**
     * The Excel format and the JSON pattern both keep only the date, so any time of day is lost.
     */
    @Excel(name = "招标日期",format = "yyyy-MM-dd")
    @TableField("BIDDING_DATE_")
    @ApiModelProperty(value = "招标日期")
    @JsonFormat(pattern="yyyy-MM-dd", timezone = "GMT+8")
    private Date biddingDate;

    /**
     * Kept as text but exported as numeric type 10 with two decimals. For example, a stored "150"
     * shows as 150.00, meaning ten-thousands of yuan.
     */
    @Excel(name = "招标限价（单位：万元）",type = 10,numFormat = "0.00")
    @TableField("BIDDING_FIXED_PRICE_")
    @ApiModelProperty(value = "招标限价（单位：万元）")
    private String biddingFixedPrice;

    @Excel(name = "招标范围")
    @TableField("BIDDING_RANGE_")
    @ApiModelProperty(value = "招标范围")
    private String biddingRange;

    @Excel(name = "监理单位")
    @TableField("CONSTRUCTION_CONTROL_UNIT_")
    @ApiModelProperty(value = "监理单位")
    private String constructionControlUnit;

    @Excel(name = "检测单位")
    @TableField("TESTING_UNIT_")
    @ApiModelProperty(value = "检测单位")
    private String testingUnit;

    @Excel(name = "计划工期")
    @TableField("PLANNED_CONSTRUCTION_PERIOD_")
    @ApiModelProperty(value = "计划工期")
    private String plannedConstructionPeriod;

    /**
     * Has no unit or number format, so it exports as plain text.
     */
    @Excel(name = "投标金额")
    @TableField("BID_AMOUNT_")
    @ApiModelProperty(value = "投标金额")
    private String bidAmount;

    @Excel(name = "投标日期",format = "yyyy-MM-dd")
    @TableField("BID_DATE_")
    @ApiModelProperty(value = "投标日期")
    @JsonFormat(pattern="yyyy-MM-dd", timezone = "GMT+8")
    private Date bidDate;


    /**
     * Holds the dictionary code, "0" for not won and "1" for won. With no replace mapping, the raw
     * code is exported.
     */
    @Excel(name = "是否中标")
    @TableField("BID_OF_")
    @ApiModelProperty(value = "是否中标，（使用字典：0：未中标，1：已中标）")
    private String bidOf;


    @Excel(name = "备注")
    @TableField("ESTABLISHMENT_REMARKS_")
    @ApiModelProperty(value = "备注")
    private String establishmentRemarks;

    /**
     * Not a column; callers attach the files after querying.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    @Override
    protected Serializable pkVal() {
        // Returns the assigned id, which gives the key for record operations keyed by primary key.
        return id;
    }
}
