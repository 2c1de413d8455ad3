/*
 * Pairs one project id with a new cost consultation unit value as a Lombok @Data bean; both fields
 * are free strings with no validation here.
 */
package com.alrania.cqxy.projectManagement.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @ClassName: ProjectCostConsultationVo
 * @Description: 项目修改全过程造价咨询单位，VO对象
 */
@ApiModel(description = "项目修改全过程造价咨询单位，VO对象")
@Data
public class ProjectCostConsultationVo {

    @ApiModelProperty(name = "id", notes = "项目ID")
    private String id;

    @ApiModelProperty(name = "costConsultation", notes = "全过程造价咨询单位")
    private String costConsultation;
}
