/*
 * Maps one payee row of a funding detail table to database columns through MyBatis-Plus, to
 * spreadsheet columns through easypoi and to API documentation through Swagger. progressManageId
 * ties each row to its parent ProgressManage record. progressManageInfo and accessoryInfo are
 * unmapped holders for related data.
 */
package com.alrania.cqxy.processManagermant.model;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.universal.model.Accessory;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * <p>
 * 过程管理-进度管理-本次拨款明细表
 * </p>
 *
 */
@Data
@TableName("BIZ_PROGRESS_MANAGE_Definite")
@ApiModel(value="过程管理-进度管理-本次拨款明细对象-ProgressManageDefinite", description="过程管理-进度管理-本次拨款明细表")
public class ProgressManageDefinite extends BizModel<ProgressManageDefinite> {

    /**
     * With ASSIGN_ID, MyBatis-Plus generates the key on insert when id is still null, so callers
     * need not set it.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "进度管理表ID（关联进度管理管理表ID）")
    @TableField("PROGRESS_MANAGE_ID_")
    private String progressManageId;

    @Excel(name = "支付类型")
    @ApiModelProperty(value = "支付类型（使用字典：1：工程价款，2：农民工专项款）")
    @TableField("PURPOSE_")
    private String purpose;

    @Excel(name = "收款单位")
    @ApiModelProperty(value = "收款单位")
    @TableField("PAYEE_UNIT_")
    private String payeeUnit;

    @Excel(name = "开户行")
    @ApiModelProperty(value = "开户行")
    @TableField("BANK_OF_DEPOSIT_")
    private String bankOfDeposit;

    @Excel(name = "收款账号")
    @ApiModelProperty(value = "收款账号")
    @TableField("PAYEE_NUM_")
    private String payeeNum;

    /**
     * Type 10 makes easypoi write a numeric cell, and numFormat 0.00 shows two decimals, so 1234.5
     * appears as 1234.50.
     */
    @Excel(name = "收款金额(元)", type = 10, numFormat = "0.00")
    @ApiModelProperty(value = "收款金额（单位：元）")
    @TableField("PAYEE_AMOUNT_")
    private BigDecimal payeeAmount;

    @Excel(name = "备注")
    @ApiModelProperty(value = "备注")
    @TableField("REMARKS_")
    private String remarks;

    /**
     * Because of exist = false, this field and accessoryInfo stay out of every generated SQL
     * statement. They hold values only when code assigns them.
     */
    @ApiModelProperty(value = "关联的进度管理信息")
    @TableField(exist = false)
    private ProgressManage progressManageInfo;

    @ApiModelProperty(value = "附件信息")
    @TableField(exist = false)
    private List<Accessory> accessoryInfo;

    /**
     * Replaces the Lombok-generated toString. purpose and payeeAmount are printed without quotes,
     * and nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "ProgressManageDefinite{" +
                "id='" + id + '\'' +
                ", progressManageId='" + progressManageId + '\'' +
                ", purpose=" + purpose +
                ", payeeUnit='" + payeeUnit + '\'' +
                ", bankOfDeposit='" + bankOfDeposit + '\'' +
                ", payeeNum='" + payeeNum + '\'' +
                ", payeeAmount=" + payeeAmount +
                ", remarks='" + remarks + '\'' +
                ", progressManageInfo=" + progressManageInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }

    /**
     * Supplies the primary key to the base class for its key-based operations. A null id means the
     * row has no key yet.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
