/*
 * Bundles a contract with its project, line items and attachments so they travel as one request or
 * response body. Lombok supplies accessors and both constructors.
 */
package com.alrania.cqxy.contract.vo;

import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.contract.model.Item;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.universal.model.Accessory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * <p>
 * 合同信息VO：合同主表、合同明细、附件信息
 * </p>
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "合同信息VO-ContractVo", description = "合同信息、合同明细及附件信息")
public class ContractVo {

    /**
     * Project the contract belongs to.
     */
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * The contract record itself.
     */
    @ApiModelProperty(value = "合同信息")
    private Contract contract;

    /**
     * Line items of this contract.
     */
    @ApiModelProperty(value = "合同明细信息")
    private List<Item> contractItem;

    /**
     * Attachment records for the contract.
     */
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;
}
