/*
 * Response for a customised ledger built from a template: the template's id and name, its fields
 * as column heads, the rows as maps keyed by column, and a row count.
 */
package com.alrania.cqxy.ledger.vo;

import com.alrania.cqxy.ledger.model.MenuCustomizeField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * @descrption 自定义台账数据封装类
 */
@Data
@ApiModel("台账-自定义台账数据对象-MenuCustomizeVo")
public class MenuCustomizeVo {

    @ApiModelProperty("模板ID")
    private String id;

    @ApiModelProperty("模板名称")
    private String name;

    @ApiModelProperty("表头（模板字段，按排序号）")
    private List<MenuCustomizeField> heads;

    @ApiModelProperty("数据（键为 菜单别名.字段，第N行为各菜单的第N条数据）")
    private List<Map<String, Object>> data;

    @ApiModelProperty("数据行数")
    private Integer total;
}
