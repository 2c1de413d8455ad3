/*
 * MyBatis-Plus entity for one audit record of a bill-of-quantities price limit, stored in
 * BIZ_BIDDING_PRICE_EXAMINE, exported through easypoi and serialized by Jackson. Fields marked
 * exist = false are not columns, so project, limit and attachment data must be filled in
 * separately. Lombok @Data generates the accessors.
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
 * Description: BiddingPriceExamine 清单限价-审核表实体类
 */
@Data
@TableName(value = "BIZ_BIDDING_PRICE_EXAMINE")
@ApiModel(value = "招投标管理-清单限价-审核对象-BiddingPriceExamine", description = "清单限价-审核表")
public class BiddingPriceExamine extends BizModel<BiddingPriceExamine> {

  /**
   * 关联的项目信息
   */
  @ExcelEntity(id = "link")
  @TableField(exist = false)
  @ApiModelProperty(value = "关联的项目信息")
  private ProjectManagement projectInfo;

  /**
   * With ASSIGN_ID, MyBatis-Plus generates the key on insert when id is null.
   */
  @TableId(value = "ID_", type = IdType.ASSIGN_ID)
  @ApiModelProperty(value = "主键ID")
  private String id;
  @TableField(value = "PROJECT_ID_")
  @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
  private String projectId;
  @Excel(name = "审核单位")
  @TableField(value = "TENDEREE_")
  @ApiModelProperty(value = "审核单位")
  private String tenderee;
  /**
   * Jackson always writes this as yyyy-MM-dd in GMT+8, whatever the server zone, and the Excel
   * export uses the same pattern.
   */
  @Excel(name = "审核日期", format = "yyyy-MM-dd")
  @TableField(value = "TENDEREE_DATE_")
  @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
  @ApiModelProperty(value = "审核日期（默认当天）")
  private Date tendereeDate;
  /**
   * Excel type 10 exports a numeric cell, rounded by 0.00 to two decimals.
   */
  @Excel(name = "审定金额(元)",type = 10,numFormat = "0.00")
  @TableField(value = "PRICE_CEILING_")
  @ApiModelProperty(value = "审定金额(元)")
  private BigDecimal priceCeiling;
  /**
   * Despite the name field and NAME_ column, the annotations store the safety and civilized
   * construction fee amount here.
   */
  @Excel(name = "安全文明施工费(元)",type = 10,numFormat = "0.00")
  @TableField(value = "NAME_")
  @ApiModelProperty(value = "安全文明施工费(元)")
  private BigDecimal name;
  /**
   * Despite the name docNumber, the annotations store the audit reduction amount here.
   */
  @Excel(name = "审减金额(元)",type = 10,numFormat = "0.00")
  @TableField(value = "DOC_NUMBER_")
  @ApiModelProperty(value = "审减金额（单位：元）")
  private BigDecimal docNumber;
  /**
   * Kept as text and left out of Excel export. Following its label, a reduction of 5000 on an
   * approved amount of 100000 would be "5.00".
   */
  @TableField(value = "OWNER_UNIT_")
  @ApiModelProperty(value = "审减率，（百分比，保留两位小数，计算公式：审减金额÷审定金额×100%）")
  private String ownerUnit;
  @Excel(name = "备注")
  @TableField(value = "ESTABLISHMENT_REMARKS_")
  @ApiModelProperty(value = "备注")
  private String establishmentRemarks;


  @TableField(value = "PRICE_LIMIT_ID_")
  @ApiModelProperty(value = "清单信息ID（关联清单限价编制表ID，前端根据项目ID弹窗选择清单限价编制数据）")
  private String priceLimitId;
  @TableField(value = "PRICE_LIMIT_NAME_")
  @ApiModelProperty(value = "清单信息NAME（关联清单限价名称，目前只展示清单限价）")
  private String priceLimitName;
  @TableField(value = "HANDLER_")
  @ApiModelProperty(value = "经办人（默认值：选择项目后将项目负责人填入）")
  private String handler;
  @TableField(value = "PROJECT_OVERVIEW_")
  @ApiModelProperty(value = "项目概况（默认值：选择清单信息后自动带入）")
  private String projectOverview;

  /**
   * Not persisted; it only carries the selected limit record alongside priceLimitId.
   */
  @TableField(exist = false)
  @ApiModelProperty(value = "清单信息")
  private BiddingPriceLimit limitInfo;
  /**
   * 附件信息
   */
  @TableField(exist = false)
  @ApiModelProperty("附件信息")
  private List<Accessory> accessoryInfo;


  /**
   * Returns id so the base model's key-based operations act on this record.
   */
  @Override
  protected Serializable pkVal() {
    return this.id;
  }
}
