/*
 * Query parameters for the amount already appropriated on a project, optionally narrowed to one
 * contract. registerDate is a plain String, so this class does no date parsing or checking.
 */
package com.alrania.cqxy.processManagermant.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 已拨款额查询参数VO
 */
@Data
@ApiModel(value = "已拨款额查询参数VO-AppropriatedlVo", description = "已拨款额查询参数")
public class AppropriatedlVo {

    @ApiModelProperty("项目ID")
    private String projectId;

    @ApiModelProperty("审批日期（时间格式：2022-02-22，为空时默认今天）")
    private String registerDate;

    @ApiModelProperty("合同ID（可为空）")
    private String contractId;
}
