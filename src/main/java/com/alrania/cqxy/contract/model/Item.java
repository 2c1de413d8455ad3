/*
 * Maps one line item of a contract to BIZ_CONTRACT_ITEM, with Lombok accessors and annotations
 * that drive Excel export and API docs.
 */
package com.alrania.cqxy.contract.model;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alrania.base.entity.BizModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 合同明细表
 * </p>
 *
 */
@Data
@TableName("BIZ_CONTRACT_ITEM")
@ApiModel(value = "合同明细对象-Item", description = "合同明细表")
public class Item extends BizModel<Item> {

    /**
     * Primary key; MyBatis-Plus assigns it when an insert finds it empty.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "合同ID（关联合同管理表ID）")
    @TableField("CONTRACT_ID_")
    private String contractId;

    @Excel(name = "明细名称")
    @ApiModelProperty(value = "明细名称")
    @TableField("NAME_")
    private String name;

    @Excel(name = "单位")
    @ApiModelProperty(value = "单位")
    @TableField("UNIT_")
    private String unit;

    /**
     * Numeric cell with no numFormat, so quantities keep their own precision.
     */
    @Excel(name = "数量", type = 10)
    @ApiModelProperty(value = "数量")
    @TableField("QUANTITY_")
    private BigDecimal quantity;

    /**
     * The 0.00 format shows 12.5 as 12.50.
     */
    @Excel(name = "单价(元)", type = 10, numFormat = "0.00")
    @ApiModelProperty(value = "单价（单位：元）")
    @TableField("PRICE_")
    private BigDecimal price;

    /**
     * Stored as its own column; nothing in this class derives it from price times quantity.
     */
    @Excel(name = "金额(元)", type = 10, numFormat = "0.00")
    @ApiModelProperty(value = "金额（单位：元）")
    @TableField("AMOUNT_")
    private BigDecimal amount;

    @Excel(name = "备注")
    @ApiModelProperty(value = "备注")
    @TableField("REMARKS_")
    private String remarks;

    /**
     * Gives the base model the id for key-based operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
