/*
 * Input holder pairing a contract ID with its receiver; Lombok generates the accessors.
 */
package com.alrania.cqxy.ledger.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 合同保管台账入参封装类
 */
@Data
public class ContractKeeperVo {
    @ApiModelProperty("合同ID")
    private String id;

    @ApiModelProperty("合同领取人")
    private String contractReceiver;
}
