/*
 * Maps one technical-document record of construction management in biz_technical_information,
 * linked to a project by id and carrying remarks. The project object and the attachment list are
 * marked exist = false, so MyBatis-Plus neither reads nor writes them, and the caller must fill
 * them. For Excel export, easypoi takes the remarks column and treats the project as a nested
 * @ExcelEntity with id link.
 */
package com.alrania.cqxy.processManagermant.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.universal.model.Accessory;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 施工管理-技术资料
 * </p>
 */
@Data
@TableName("biz_technical_information")
@ApiModel(value = "施工管理-技术资料对象-TechnicalInformation", description = "施工管理-技术资料表")
public class TechnicalInformation extends BizModel<TechnicalInformation> {

    /**
     * 关联的项目信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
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
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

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
     * Gives id as the primary-key value. It is null until set or generated by ASSIGN_ID on insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
