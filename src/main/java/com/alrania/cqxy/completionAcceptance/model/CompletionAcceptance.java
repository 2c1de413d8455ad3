/*
 * Maps one completion-acceptance record to the biz_completion_acceptance table through
 * MyBatis-Plus, and marks the fields that an easypoi Excel export writes as columns. Lombok @Data
 * generates the accessors, so each persisted field is bound to its column by its @TableField name
 * alone. projectInfo and accessoryInfo are marked exist = false, so they are never read from or
 * written to the table and must be filled by the caller; projectId is the only stored link to the
 * project. The acceptance date is formatted as yyyy-MM-dd in GMT+8 for both JSON and Excel.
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
 * <p>
 * 竣工验收
 * </p>
 *
 */
@TableName("biz_completion_acceptance")
@ApiModel(value = "竣工验收-CompletionAcceptance", description = "竣工验收表")
@Data
public class CompletionAcceptance extends BizModel<CompletionAcceptance> {

    //关联的项目信息---start---
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty("关联的项目信息")
    private ProjectManagement projectInfo;
    //关联的项目信息---end---

    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    @TableField("PROJECT_ID_")
    private String projectId;

    /**
     * 竣工验收名称
     */
    @ApiModelProperty("竣工验收名称")
    @Excel(name = "竣工验收名称")
    @TableField("NAME_")
    private String name;

    /**
     * 竣工验收日期
     */
    @ApiModelProperty("竣工验收日期")
    @Excel(name = "竣工验收日期", format = "yyyy-MM-dd")
    @TableField("COMPLETION_ACCEPTANCE_DATE_")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date completionAcceptanceDate;

    /**
     * 工程验收范围
     */
    @ApiModelProperty("工程验收范围")
    @Excel(name = "工程验收范围")

    @TableField("PROJECT_ACCEPTANCE_SCOPE_")
    private String projectAcceptanceScope;

    /**
     * 专门情况说明
     */
    @ApiModelProperty("工程名称（与项目名称相同，选择项目后自动填入）")
    @Excel(name = "专门情况说明")

    @TableField("SPECIALIN_FORMATION_")
    private String specialInformation;

    /**
     * 竣工验收意见
     */
    @ApiModelProperty("竣工验收意见")
    @Excel(name = "竣工验收意见")

    @TableField("COMPLETION_ACCEPTANCE_OPINIONS_")
    private String completionAcceptanceOpinions;

    /**
     * 备注
     */
    @ApiModelProperty("备注")
    @Excel(name = "备注")

    @TableField("REMARKS_")
    private String remarks;

    //关联的附件信息----start----
    @TableField(exist = false)
    @ApiModelProperty("附件信息")
    private List<Accessory> accessoryInfo;
    //关联的附件信息----end----

    @Override
    protected Serializable pkVal() {
        // Reports id as the primary-key value that MyBatis-Plus uses for key-based operations on
        // this entity. For a new record this is null until an insert assigns it, because
        // IdType.ASSIGN_ID fills the key only when it is unset.
        return this.id;
    }

}
