/*
 * Maps one final-accounts row of biz_acceptance_final_accounts, with Lombok generating the
 * accessors and the primary key assigned by MyBatis-Plus when an insert finds it empty. The
 * project, contract and attachment fields are marked exist = false, so they are never read from or
 * written to the table and must be filled by other code. Only the @Excel fields become spreadsheet
 * columns, and projectInfo is embedded through @ExcelEntity under the id "link". The amount is
 * written as a numeric cell formatted 0.00, so 1234.5 shows as 1234.50. The date is serialized to
 * JSON as yyyy-MM-dd in GMT+8. The 决算单位 value lives in the FINAL_ACCOUNTS_OPINIONS_ column.
 */
package com.alrania.cqxy.completionAcceptance.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.contract.model.Contract;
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
 * 竣工验收-决算
 */
@Data
@TableName("biz_acceptance_final_accounts")
@ApiModel(value = "竣工验收-决算对象-AcceptanceFinalAccounts", description = "竣工验收-决算表")
public class AcceptanceFinalAccounts extends BizModel<AcceptanceFinalAccounts> {

    /**
     * 关联的项目信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * 关联的合同信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的合同信息")
    private Contract contractInfo;

    /**
     * 主键ID
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键ID")
    private String id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME_")
    @ApiModelProperty(value = "项目名称（选择项目后自动填入）")
    private String projectName;

    /**
     * 合同ID（关联合同表ID）
     */
    @TableField("CONTRACT_ID_")
    @ApiModelProperty(value = "合同ID（关联合同表ID）")
    private String contractId;

    /**
     * 合同名称（关联合同表合同名称）
     */
    @TableField("CONTRACT_NAME_")
    @ApiModelProperty(value = "合同名称（关联合同表合同名称）")
    private String contractName;

    /**
     * 决算单位
     */
    @Excel(name = "决算单位")
    @TableField("FINAL_ACCOUNTS_OPINIONS_")
    @ApiModelProperty(value = "决算单位")
    private String finalAccountsOpinions;

    /**
     * 决算金额(元)
     */
    @Excel(name = "决算金额(元)", type = 10 ,numFormat = "0.00")
    @TableField("FINAL_ACCOUNTS_MONEY_")
    @ApiModelProperty(value = "决算金额(元)")
    private BigDecimal finalAccountsMoney;

    /**
     * 决算时间
     */
    @Excel(name = "决算时间", format = "yyyy-MM-dd")
    @TableField("FINAL_ACCOUNTS_DATE_")
    @ApiModelProperty(value = "决算时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date finalAccountsDate;

    /**
     * 经办人
     */
    @Excel(name = "经办人")
    @TableField("HANDLER_")
    @ApiModelProperty(value = "经办人")
    private String handler;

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
     * Supplies the key value that the base model uses for operations addressed by primary key.
     */
    @Override
    protected Serializable pkVal() {
        // Returns the raw id, which is null until an insert assigns one.
        return this.id;
    }
}
