/*
 * Holds one month's investment figures for a project report; Lombok @Data supplies the accessors,
 * while toString is written by hand.
 */
package com.alrania.cqxy.ledger.vo;

import com.alrania.base.annotation.BigDecimalFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @descrption 投资报表工程月报表数据封装类
 */
@Data
public class InvestmentMonthCountVo {
    @ApiModelProperty("月份")
    private Integer month;//月份

    @BigDecimalFormat
    @ApiModelProperty("本月投资")
    private BigDecimal currentInvestment;//本月投资

    @ApiModelProperty("本月进度")
    private String progress;//本月进度

    @BigDecimalFormat
    @ApiModelProperty("累计总投资")
    private BigDecimal totalInvestment;//累计总投资

    /**
     * Replaces the Lombok-generated toString. The amounts and progress are wrapped in quotes, so a
     * null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "InvestmentMonthCountVo{" +
                "month=" + month +
                ", currentInvestment='" + currentInvestment + '\'' +
                ", progress='" + progress + '\'' +
                ", totalInvestment='" + totalInvestment + '\'' +
                '}';
    }
}
