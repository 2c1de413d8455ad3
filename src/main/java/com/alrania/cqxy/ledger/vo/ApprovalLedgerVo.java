/*
 * Carries one project's approval ledger row: the project's name, stage and type, then the
 * reference number and date of each approval step as preformatted strings. Special reviews are
 * held as a list of such strings. Callers fill the fields and then call replace, so that every
 * String field renders as an empty string rather than null.
 */
package com.alrania.cqxy.ledger.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @descrption 审批台账数据封装类
 */
@Data
@ApiModel("台账-审批台账对象-ApprovalLedgerVo")
public class ApprovalLedgerVo {

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("当前所处阶段")
    private String currentProcedure;

    @ApiModelProperty("项目类型")
    private Integer projectType;

    @ApiModelProperty("立项/核准/备案：批复文号及时间")
    private String establishDT;

    @ApiModelProperty("可研：批复文号及时间")
    private String feasiblePlanDT;

    @ApiModelProperty("可研：批复规模、总投资及建安投资（万元）")
    private String feasiblePlanInfo;

    @ApiModelProperty("概算：批复文号及时间")
    private String estimateDT;

    @ApiModelProperty("概算：批复总投资及建安投资（万元）")
    private String estimateInfo;

    @ApiModelProperty("用地预审与选址意见书：批复文号及时间")
    private String siteDT;

    @ApiModelProperty("用地手续：类型、批文号及时间")
    private String useLandDT;

    @ApiModelProperty("规划用地许可证：批复文号及时间")
    private String useLandCode;

    @ApiModelProperty("初步设计：批复文号及时间")
    private String preliminaryDesignDT;

    @ApiModelProperty("规划许可：批复文号及时间")
    private String porjectPlanningDT;

    @ApiModelProperty("规划许可：批复规模")
    private String porjectPlanningScale;

    /**
     * The only list field. replace leaves it as it is, so it may still be null after that call.
     */
    @ApiModelProperty("专项审查（轨道、环保、消防、行洪等）：类别、批复文号及时间")
    private List<String> specialReview;

    @ApiModelProperty("施工图审查备案：批复文号及时间")
    private String constructionDrawingDT;

    @ApiModelProperty("施工许可名称")
    private String constructionPermitName;

    @ApiModelProperty("施工许可：批复文号及时间")
    private String constructionPermitDT;

    @ApiModelProperty("竣工验收备案：批复文号及时间")
    private String recordAcceptanceDT;

    /**
     * 数据处理--去除null
     */
    public void replace() {
        // Each of the 17 String fields is mapped from null to the empty string, and non-null
        // values, including blank ones, are kept unchanged. projectType and specialReview are not
        // touched, so a null projectType stays null. A second call has no further effect.
        projectName = null == projectName ? "" : projectName;
        currentProcedure = null == currentProcedure ? "" : currentProcedure;
        establishDT = null == establishDT ? "" : establishDT;
        feasiblePlanDT = null == feasiblePlanDT ? "" : feasiblePlanDT;
        feasiblePlanInfo = null == feasiblePlanInfo ? "" : feasiblePlanInfo;
        estimateDT = null == estimateDT ? "" : estimateDT;
        estimateInfo = null == estimateInfo ? "" : estimateInfo;
        siteDT = null == siteDT ? "" : siteDT;
        useLandDT = null == useLandDT ? "" : useLandDT;
        useLandCode = null == useLandCode ? "" : useLandCode;
        preliminaryDesignDT = null == preliminaryDesignDT ? "" : preliminaryDesignDT;
        porjectPlanningDT = null == porjectPlanningDT ? "" : porjectPlanningDT;
        porjectPlanningScale = null == porjectPlanningScale ? "" : porjectPlanningScale;
        constructionDrawingDT = null == constructionDrawingDT ? "" : constructionDrawingDT;
        constructionPermitName = null == constructionPermitName ? "" : constructionPermitName;
        constructionPermitDT = null == constructionPermitDT ? "" : constructionPermitDT;
        recordAcceptanceDT = null == recordAcceptanceDT ? "" : recordAcceptanceDT;
    }
}
