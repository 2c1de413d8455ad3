package com.alrania.cqxy.statistics.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 项目进度-返回数据
 **/
@Data
@ApiModel("项目进度-返回数据Vo")
public class ProjectProgressVo {

    /**
     * 前期手续
     */
    @ApiModelProperty("前期手续")
    private String earlyStage;

    /**
     * 招投标与合同
     */
    @ApiModelProperty("招投标与合同")
    private String biddingAndContract;


    /**
     * 工程施工
     */
    @ApiModelProperty("工程施工")
    private String construction;

    /**
     * 竣工验收
     */
    @ApiModelProperty("竣工验收")
    private String completed;

}
