/*
 * Moves one or more projects under a single parent: every comma-separated id in ids shares the one
 * parentId value.
 */
package com.alrania.cqxy.projectManagement.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @ClassName: ProjectParentIdsVo
 * @Description: 项目修改ParentId，VO对象
 */
@ApiModel(description = "项目修改ParentId，VO对象")
@Data
public class ProjectParentIdsVo {

    @ApiModelProperty(name = "ids", notes = "项目ID，多个使用逗号隔开")
    private String ids;

    @ApiModelProperty(name = "parentId", notes = "项目父级ID")
    private String parentId;
}
