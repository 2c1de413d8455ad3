/*
 * Maps one project-to-person link row in BIZ_PROJECT_PERSONNEL, with an id generated on insert
 * when none is set. personnelId is a plain String, so this class neither splits nor checks a
 * comma-separated value.
 */
package com.alrania.cqxy.projectManagement.model;

import com.alrania.base.entity.BizModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description 项目人员对象
 */

@Data
@TableName("BIZ_PROJECT_PERSONNEL")
@ApiModel(value = "项目管理-项目人员对象-ProjectPersonnel", description = "项目人员表")
public class ProjectPersonnel extends BizModel<ProjectPersonnel> {

    protected Serializable pkVal() {
        return this.id;
    }

    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;

    @TableField("PERSONNEL_ID_")
    @ApiModelProperty("人员ID（关联人员表ID），新增时可以将多个人员ID以英文逗号隔开")
    private String personnelId;

}
