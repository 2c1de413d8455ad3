/*
 * Carries updated land cost fields for one project; every value, numbers included, is a String, so
 * any parsing or arithmetic happens in the code that reads it.
 */
package com.alrania.cqxy.projectManagement.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @ClassName: ProjectLandCostVo
 * @Description: 项目修改土地费用，VO对象
 */
@ApiModel(description = "项目修改土地费用，VO对象")
@Data
public class ProjectLandCostVo {

    @ApiModelProperty(name = "id", notes = "项目ID")
    private String id;

    @ApiModelProperty("土地面积")
    private String landArea;

    @ApiModelProperty("单位（使用字典，1：㎡ ，2：亩）")
    private String landUnit;

    @ApiModelProperty("土地单价")
    private String landPrice;

    @ApiModelProperty("总价")
    private String landTotalPrice;
}
