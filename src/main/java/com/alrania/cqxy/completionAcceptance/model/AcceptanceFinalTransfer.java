/*
 * Describes the final handover record of a completion acceptance, stored as a row of
 * BIZ_ACCEPTANCE_FINAL_TRANSFER through MyBatis-Plus and tied to a project by projectId, with
 * projectName kept in its own column. For easypoi export, the @Excel fields supply the handover
 * columns, and @ExcelEntity on projectInfo pulls the nested project's own @Excel columns into the
 * same sheet. projectInfo and accessoryInfo are not persisted (exist = false), so a caller must
 * fill them before export or serialization. Lombok @Data provides accessors, equals and hashCode,
 * while toString is written by hand.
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
 * 竣工验收-移交
 **/
@Data
@ApiModel(value="竣工验收-移交对象-AcceptanceFinalTransfer", description="竣工验收-移交表")
@TableName("BIZ_ACCEPTANCE_FINAL_TRANSFER")
public class AcceptanceFinalTransfer extends BizModel<AcceptanceFinalTransfer> {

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
     * 项目名称
     */
    @ApiModelProperty(value = "项目名称（选择项目后自动填入）")
    @TableField(value = "PROJECT_NAME_")
    private String projectName;

    /**
     * 移交单位
     */
    @Excel(name = "移交单位")
    @ApiModelProperty("移交单位")
    @TableField(value = "FINAL_ACCOUNTS_OPINIONS_")
    private String finalAccountsOpinions;

    /**
     * 移交时间
     */
    @Excel(name = "移交时间",format = "yyyy-MM-dd")
    @ApiModelProperty("移交时间")
    @TableField(value = "FINAL_ACCOUNTS_DATE_")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date finalAccountsDate;

    /**
     * 经办人
     */
    @Excel(name = "经办人")
    @ApiModelProperty("经办人")
    @TableField(value = "HANDLER_")
    private String handler;

    /**
     * 接收单位
     */
    @Excel(name = "接收单位")
    @ApiModelProperty("接收单位")
    @TableField(value = "RECEIVING_UNIT_")
    private String receivingUnit;

    /**
     * 接收人
     */
    @Excel(name = "接收人")
    @ApiModelProperty("接收人")
    @TableField(value = "RECEIVER_")
    private String receiver;

    /**
     * 移交内容
     */
    @Excel(name = "移交内容")
    @ApiModelProperty("移交内容")
    @TableField(value = "HANDOVER_CONTENT_")
    private String handoverContent;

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
     * Supplies id as the primary key for MyBatis-Plus record operations; with IdType.ASSIGN_ID, an
     * id is generated on insert when this field is still null.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Because this method is declared, Lombok does not generate its own toString. This one prints
     * id, projectId, projectName, finalAccountsOpinions, finalAccountsDate, handler, remarks and
     * the two non-persisted fields, but leaves out receivingUnit, receiver and handoverContent.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while the date and the nested objects print
        // through their own toString. A null id therefore prints as id='null' and a null date as
        // finalAccountsDate=null, so a record with id "7" and nothing else set starts
        // AcceptanceFinalTransfer{id='7', projectId='null'.
        return "AcceptanceFinalTransfer{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", projectName='" + projectName + '\'' +
                ", finalAccountsOpinions='" + finalAccountsOpinions + '\'' +
                ", finalAccountsDate=" + finalAccountsDate +
                ", handler='" + handler + '\'' +
                ", remarks='" + remarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
