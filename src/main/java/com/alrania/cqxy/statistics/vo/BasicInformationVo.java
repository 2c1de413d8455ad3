package com.alrania.cqxy.statistics.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 基本情况 项目基本情况
 **/
@Data
@ApiModel("项目基本情况-返回数据Vo")
public class BasicInformationVo {
    /**
     * 项目总数
     */
    @ApiModelProperty("项目总数")
    private String total;

    /**
     * 已开工数量
     */
    @ApiModelProperty("已开工数量")
    private String start;

    /**
     * 未开工数量
     */
    @ApiModelProperty("未开工数量")
    private String notStart;


    /**
     * 已竣工数量
     */
    @ApiModelProperty("已竣工数量")
    private String completed;
}
