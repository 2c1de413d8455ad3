package com.alrania.cqxy.statistics.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 项目成本 返回
 **/
@Data
@ApiModel("项目费用-返回数据Vo")
public class ProjectCostVo {
    /**
     * 项目用款-总投资
     */
    @ApiModelProperty("总投资")
    private String earlyStage;

    /**
     * 项目用款-支付金额
     */
    @ApiModelProperty("支付金额")
    private String totalPayee;

    /**
     * 合同总金额
     */
    @ApiModelProperty("合同金额")
    private String contractMoney;

    /**
     * 合同总数
     */
    @ApiModelProperty("合同数量")
    private String contractNum;

    /**
     * 本月
     * 总投资
     */
    @ApiModelProperty("本月总投资")
    private String nowEarlyStage;

    /**
     * 本月
     * 支付金额
     */
    @ApiModelProperty("本月支付金额")
    private String nowTotalPayee;

    /**
     * 本月合同金额
     */
    @ApiModelProperty("本月合同金额")
    private String nowContractMoney;

    /**
     * 本月合同数量
     */
    @ApiModelProperty("本月合同数量")
    private String nowContractNum;

}
