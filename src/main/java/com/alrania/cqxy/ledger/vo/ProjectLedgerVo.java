/*
 * Holds one row of the project ledger. convertVo copies project fields from a ProjectManagement
 * onto a vo that the caller has already given a decision basis code and a bidding method code. It
 * then turns the status, decision basis and bidding codes into display names through three
 * dictionaries. Total investment is carried as a plain decimal string, while the contract amount
 * stays a BigDecimal that convertVo never sets.
 */
package com.alrania.cqxy.ledger.vo;

import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * @descrption 项目台账数据封装类
 */
@Data
@ApiModel("台账-项目台账对象-ProjectLedgerVo")
public class ProjectLedgerVo {

    @ApiModelProperty("项目ID")
    private String id;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("项目状态")
    private String projectStatus;

    @ApiModelProperty("项目负责人")
    private String projectManager;

    @ApiModelProperty("项目类型")
    private Integer projectType;

    @ApiModelProperty("决策依据")
    private String decisionBasisType;

    @ApiModelProperty("责任单位")
    private String responsibleUnit;

    @ApiModelProperty("地勘单位")
    private String geologicalProspectingUnit;

    @ApiModelProperty("设计单位")
    private String designUnit;

    @ApiModelProperty("监理单位")
    private String supervisorUnit;

    @ApiModelProperty("施工单位")
    private String constructUnit;

    @ApiModelProperty("施工合同金额（万元）")
    private BigDecimal contractAmount;

    @ApiModelProperty("发包方式")
    private String biddingChargeType;

    @ApiModelProperty("建设地址")
    private String projectAddress;

    @ApiModelProperty("建设规模及内容")
    private String projectContent;

    /**
     * A String so that convertVo can store the trimmed plain form of the project's BigDecimal
     * amount.
     */
    @ApiModelProperty("总投资（万元）")
    private String projectMoney;

    @ApiModelProperty("开工时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date commencementTime;

    @ApiModelProperty("完工时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date completionTime;

    /**
     * 项目信息转换为台账对象，并将字典编码转换为字典值
     *
     * @param pm     项目
     * @param vo     台账对象（已带决策依据、招标方式编码）
     * @param zbfs   招标方式字典
     * @param jcwjlx 决策依据类型字典
     * @param xmzt   项目状态字典
     * @return ProjectLedgerVo
     */
    public static ProjectLedgerVo convertVo(ProjectManagement pm, ProjectLedgerVo vo, List<DictModel> zbfs, List<DictModel> jcwjlx, List<DictModel> xmzt) {
        // Writes into and returns the same vo instance that was passed in. Values from pm
        // overwrite whatever vo already held for those fields.
        vo.setId(pm.getId());
        vo.setProjectName(pm.getProjectName());
        // A status code that is absent from xmzt stays as the raw code, and a null status stays
        // null.
        vo.setProjectStatus(BizUtils.getDicValueByCode(xmzt, pm.getProjectStatus()));
        vo.setProjectManager(pm.getProjectManager());
        vo.setProjectType(Integer.valueOf(pm.getProjectType()));
        // stripTrailingZeros and then toPlainString remove scale padding without scientific
        // notation. For example, 1200.00 strips to 1.2E+3 and prints as 1200, and 35.500 prints as
        // 35.5.
        vo.setProjectMoney(null == pm.getProjectMoney() ? null : pm.getProjectMoney().stripTrailingZeros().toPlainString());
        vo.setCommencementTime(pm.getCommencementTime());
        vo.setCompletionTime(pm.getCompletionTime());
        vo.setResponsibleUnit(pm.getResponsibleUnit());
        vo.setGeologicalProspectingUnit(pm.getGeologicalProspectingUnit());
        vo.setDesignUnit(pm.getDesignUnit());
        vo.setSupervisorUnit(pm.getSupervisorUnit());
        vo.setConstructUnit(pm.getConstructUnit());
        vo.setProjectAddress(pm.getProjectAddress());
        vo.setProjectContent(pm.getProjectContent());
        // These two lines read the codes the caller placed on vo before the call and replace them
        // with names. Calling convertVo twice on one vo therefore looks up names as codes, and it
        // keeps them unless a name equals some code.
        vo.setDecisionBasisType(BizUtils.getDicValueByCode(jcwjlx, vo.getDecisionBasisType()));
        vo.setBiddingChargeType(BizUtils.getDicValueByCode(zbfs, vo.getBiddingChargeType()));
        return vo;
    }
}
