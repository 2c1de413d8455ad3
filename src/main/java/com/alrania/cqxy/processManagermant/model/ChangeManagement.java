/*
 * Holds one change record for a project, stored in table BIZ_CHANGE_MANAGEMENT through
 * MyBatis-Plus. Fields marked with exist = false (project, contract and attachment details) are
 * not persisted and must be filled in separately before they are read. The Excel annotations pick
 * the columns that easypoi reads or writes, and @ExcelEntity adds the project's own annotated
 * columns to the same sheet. The Swagger annotations only document the API model.
 */
package com.alrania.cqxy.processManagermant.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alrania.base.annotation.BigDecimalFormat;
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

@TableName("BIZ_CHANGE_MANAGEMENT")
@Data
@ApiModel(value = "过程管理-变更管理对象-ChangeManagement", description = "过程管理-变更管理表")
public class ChangeManagement extends BizModel<ChangeManagement> {

    // 数据库不存在字段
    // 所属项目信息
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;
    // 所属合同信息
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的合同信息")
    private Contract contractInfo;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates an ID on insert when this field is null. Because the
     * field is a String, the generated number is stored as text.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;
    // 项目id
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;
    // 变更编号
    @Excel(name = "变更编号")
    @TableField("CHANGE_CODE_")
    @ApiModelProperty(value = "变更编号，（由后台生成，生成格式：BGGL年月日+01，01表示按天自增）")
    private String changeCode;
    // 变更类型
    @Excel(name = "变更类型")
    @TableField("CHANGE_TYPE_")
    @ApiModelProperty(value = "变更类型，（使用字典：1：设计变更，2：施工变更，3：合同变更，4：其他）")
    private String changeType;
    // 审批机构
    @Excel(name = "审批机构")
    @TableField("TENDEREE_")
    @ApiModelProperty(value = "审批机构")
    private String tenderee;
    // 变更金额
    @Excel(name = "变更金额(万元)", type = 10, numFormat = "0.00")
    @TableField("CHANGE_PRICE_")
    @ApiModelProperty(value = "变更金额（万元）")
    @BigDecimalFormat
    private BigDecimal changePrice;
    // 变更日期
    @Excel(name = "变更日期", format = "yyyy-MM-dd")
    @TableField("CHANGE_DATE_")
    @ApiModelProperty(value = "变更日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date changeDate;
    // 变更内容
    @Excel(name = "变更内容")
    @TableField("CHANGE_CONTENT_")
    @ApiModelProperty(value = "变更内容")
    private String changeContent;
    // 变更原因
    @Excel(name = "变更原因")
    @TableField("CHANGE_REASON_")
    @ApiModelProperty(value = "变更原因")
    private String changeReason;
    // 备注
    @Excel(name = "备注")
    @TableField("REMARKS_")
    @ApiModelProperty(value = "备注")
    private String remarks;
    // 变更所属合同id
    @TableField("CHANGE_CONTRACT_ID_")
    @ApiModelProperty(value = "变更所属合同ID")
    private String changeContractId;
    // 变更所属合同名称
    @TableField("CHANGE_CONTRACT_NAME_")
    @ApiModelProperty(value = "变更所属合同名称")
    private String changeContractName;
    // 提出变更单位
    @TableField("CHANGE_UNIT_")
    @ApiModelProperty(value = "提出变更单位")
    private String changeUnit;
    // 变更名称
    @TableField("CHANGE_NAME_")
    @ApiModelProperty(value = "变更名称")
    private String changeName;

    // 变更附件信息
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;


    /**
     * Hands the id to the base class as the primary key value. It is null until an ID has been set
     * or assigned on insert.
     */
    @Override
    protected Serializable pkVal() {
        // Any change to the primary key field must also be made here, or key-based base-class
        // operations will use the wrong value.
        return this.id;
    }

    @Override
    public String toString() {
        // Plain string concatenation prints null fields as the word null. The nested objects print
        // through their own toString, and the attachment list prints through List.toString. For
        // example, a record with only id "7" set prints id='7' and null for every other field.
        return "ChangeManagement{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", changeCode='" + changeCode + '\'' +
                ", changeName='" + changeName + '\'' +
                ", changeType=" + changeType +
                ", changeContractId='" + changeContractId + '\'' +
                ", changeContractName='" + changeContractName + '\'' +
                ", changeUnit='" + changeUnit + '\'' +
                ", changePrice='" + changePrice + '\'' +
                ", changeDate=" + changeDate +
                ", changeReason='" + changeReason + '\'' +
                ", changeContent='" + changeContent + '\'' +
                ", remarks='" + remarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", contractInfo=" + contractInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }

}
