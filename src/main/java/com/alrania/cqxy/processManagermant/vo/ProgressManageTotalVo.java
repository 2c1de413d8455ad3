/*
 * Carries a project's payment totals in yuan: cumulative investment, cumulative paid amount, their
 * ratio as a preformatted string, and output value as their difference. The class does no
 * arithmetic itself, so the caller sets all four figures.
 */
package com.alrania.cqxy.processManagermant.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 工程支付汇总数据VO
 */
@Data
@ApiModel(value = "工程支付汇总数据VO-ProgressManageTotalVo", description = "根据项目ID查询支付汇总数据")
public class ProgressManageTotalVo {

    @ApiModelProperty("项目ID")
    private String projectId;

    @ApiModelProperty("累计进度总投资（单位：元）")
    private BigDecimal totalInvestment;

    @ApiModelProperty("累计进度支付金额（单位：元）")
    private BigDecimal amountAppropriated;

    @ApiModelProperty("计量数据（累计进度支付金额/累计进度总投资）")
    private String measurementData;

    @ApiModelProperty("产值（累计进度总投资-累计进度支付金额）")
    private BigDecimal outputValue;
}
