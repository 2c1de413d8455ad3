package com.alrania.cqxy.statistics.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * @Description 投资进度
 **/
@Data
@ApiModel("统计报表一投资进度统计Vo")
public class InvestmentProgressVo {

    /**
     * 投资数据
     */
    @ApiModelProperty("投资数据")
    private List<Map<Integer, Object>> investmentList;

    /**
     * 产值数据
     */
    @ApiModelProperty("产值数据")
    private List<Map<Integer, Object>> outputList;

    /**
     * 支付数据
     */
    @ApiModelProperty("支付数据")
    private List<Map<Integer, Object>> paymentList;

}
