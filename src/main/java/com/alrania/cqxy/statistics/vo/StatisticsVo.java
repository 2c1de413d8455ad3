package com.alrania.cqxy.statistics.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * @Description 统计查询条件
 **/
@Data
@ApiModel("统计查询条件Vo")
public class StatisticsVo {

}
