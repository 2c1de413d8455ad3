/*
 * Request body for previewing or exporting a customised ledger: a template id, and optionally a
 * project that overrides the template's own.
 */
package com.alrania.cqxy.ledger.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @descrption 自定义台账预览、导出入参封装类
 */
@Data
@ApiModel("台账-自定义台账入参对象-MenuCustomizeParamVo")
public class MenuCustomizeParamVo {

    @ApiModelProperty("模板ID")
    private String id;

    @ApiModelProperty("项目ID（不传则使用模板的项目）")
    private String projectId;
}
