package com.alrania.cqxy.statistics.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 开工情况
 **/
@Data
@ApiModel("开工或竣工总数统计-返回数据Vo")
public class StartCountVo {
    /**
     * 开工或竣工总数
     */
    @ApiModelProperty("开工或竣工总数")
    private String total;
    /**
     * 本月开工或竣工
     */
    @ApiModelProperty("本月开工或竣工")
    private String nowTotal;


}
