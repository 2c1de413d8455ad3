/*
 * Holds one project's row in an investment report: its identity, status, cost figures and a list
 * of monthly counts. Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.alrania.cqxy.ledger.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @descrption 投资报表项目信息基本数据封装类
 */
@Data
public class InvestmentLedgerVo {
    @ApiModelProperty("项目ID")
    private String id;

    @ApiModelProperty("项目名")
    private String projectName;

    @ApiModelProperty("项目负责人")
    private String projectManager;

    @ApiModelProperty("形象进度/项目状态（字典）")
    private String projectStatus;

    @ApiModelProperty("项目类型")
    private Integer projectType;

    @ApiModelProperty("土地费用")
    private BigDecimal landPrice;

    /**
     * Each element is one month's figures. The field is not initialized here, so it stays null
     * until set.
     */
    @ApiModelProperty("工程月报表按月统计")
    private List<InvestmentMonthCountVo> monthCount;

    /**
     * These totals are Strings, while landPrice, twoTypePrice and adminPaymentAmount are
     * BigDecimal, so callers must parse these before doing arithmetic.
     */
    @ApiModelProperty("总投资额（单位：万元）")
    private String totalEstimate;

    @ApiModelProperty("建安费用")
    private String engineeringCost;

    @ApiModelProperty("二类费用")
    private BigDecimal twoTypePrice;

    @ApiModelProperty("安全文明施工费")
    private String actualSettlementAmount;

    @ApiModelProperty("当年年度总投资（单位：万元）")
    private String currentEstimate;

    @ApiModelProperty("去年年度总投资（单位：万元）")
    private String beforeEstimate;

    @ApiModelProperty("累计完成总投资（单位：万元）")
    private String completedEstimate;

    @ApiModelProperty("累计行政缴费总额")
    private BigDecimal adminPaymentAmount;
}
