/*
 * Lists the business functions that take part in global retrieval. Each constant binds seven
 * strings: a code, a display name, a database table name, a front-end route, a paged-list API, a
 * detail API prefix and a '>'-separated menu path. The values are set only by the constructor and
 * read back only through the getters, so the enum works as a fixed lookup table. The word-number
 * constant names do not follow declaration order, so a constant's name does not give its
 * ordinal().
 */
package com.alrania.cqxy.search.enums;

/**
 * <p>
 * 功能权限枚举类
 * </p>
 *
 */
public enum FunctionEnum {

    /**
     * This is the only constant whose route and detail API are empty strings, so appending an id
     * to its detailsApiUrl yields the bare id.
     */
    zero("Accessory", "附件", "BIZ_ACCESSORY", "", "/biz/universal/accessory/v1/getPageBySourceId", "", "附件信息"),
    //项目管理
    one("projectManagentSub", "项目管理", "biz_project_management", "/projectManagentSub", "/biz/projectManagement/pm/v1/page", "/biz/projectManagement/pm/v1/detail/","项目管理>项目管理"),
    //决策立项
    two("decisionBasis", "决策依据", "biz_decision_basis", "/decisionBasis", "/biz/projectApproval/decisionBasis/v1/page", "/biz/projectApproval/decisionBasis/v1/detail/","决策立项>决策依据"),
    three("projectInitiationSub", "项目立项", "biz_project_establishment", "/projectInitiationSub", "/biz/projectApproval/projectEstablishment/v1/page", "/biz/projectApproval/projectEstablishment/v1/detail/","决策立项>项目立项"),
    //可研规划
    four("FeasibilityStudyReply", "可研批复", "biz_feasibility_study_reply", "/FeasibilityStudyReply", "/biz/feasiblePlan/feasibilityStudyReply/v1/page", "/biz/feasiblePlan/feasibilityStudyReply/v1/detail/","可研规划>可研批复"),
    /**
     * Constants five to eight share the '/Plan' route and differ only in the part after '#', so a
     * route comparison that ignores that part cannot tell them apart.
     */
    five("SiteSelection", "选址", "biz_planning_selection_site", "/Plan#SiteSelection", "/biz/feasiblePlan/planningApproval/site/v1/page", "/biz/feasiblePlan/planningApproval/site/v1/detail/","可研规划>规划许可>选址"),
    six("Land", "土地", "biz_planning_selection_land", "/Plan#Land", "/biz/feasiblePlan/planningApproval/land/v1/page", "/biz/feasiblePlan/planningApproval/land/v1/detail/","可研规划>规划许可>土地"),
    seven("UseLand", "用地", "biz_planning_use_land", "/Plan#UseLand", "/biz/feasiblePlan/planningApproval/useLand/v1/page", "/biz/feasiblePlan/planningApproval/useLand/v1/detail/","可研规划>规划许可>用地"),
    eight("PorjectPlanning", "工程规划", "biz_planning_engineering", "/Plan#PorjectPlanning", "/biz/feasiblePlan/planningApproval/engineering/v1/page", "/biz/feasiblePlan/planningApproval/engineering/v1/detail/","可研规划>规划许可>工程规划"),

    //设计概算
    nine("preliminaryDesign", "初步设计", "biz_preliminary_design", "/preliminaryDesign", "/biz/designEstimate/preliminaryDesign/v1/page", "/biz/designEstimate/preliminaryDesign/v1/detail/","设计概算>初步设计"),
    /**
     * Here the route and both API paths come from the same segment: 'estimate' gives '/estimate',
     * '.../estimate/v1/page' and '.../estimate/v1/detail/'.
     */
    ten("estimate", "概算批复", "biz_estimate", "/estimate", "/biz/designEstimate/estimate/v1/page", "/biz/designEstimate/estimate/v1/detail/","设计概算>概算批复"),
    eleven("constructionDrawingDesign", "施工图设计", "biz_construction_drawing_design", "/constructionDrawingDesign", "/biz/designEstimate/constructionDrawingDesign/v1/page", "/biz/designEstimate/constructionDrawingDesign/v1/detail/","设计概算>施工图设计"),
    //招投标
    twelve("biddingManagement", "招标信息", "biz_bidding_management", "/biddingManagement", "/biz/bidManagement/biddingManagement/v1/page", "/biz/bidManagement/biddingManagement/v1/detail/","招投标>招标信息"),
    /**
     * The code 'tenderingManagement', the table 'biz_bid_management' and the API segment
     * 'bidManagement' do not share one stem, so none of these fields can be derived from another.
     */
    thirteen("tenderingManagement", "投标信息", "biz_bid_management", "/tenderingManagement", "/biz/bidManagement/bidManagement/v1/page", "/biz/bidManagement/bidManagement/v1/detail/","招投标>投标信息"),
    //合同管理
    forteen("contractInformation", "合同管理", "biz_contract", "/contractInformation", "/biz/contract/v1/page", "/biz/contract/v1/detail/","合同管理"),
    /**
     * A functionPath with no '>' names a top-level menu item, as for zero, forteen, fivteen,
     * thirtyTwo, thirtyThree and thirtySix.
     */
    fivteen("constructionPermit", "施工许可", "biz_construction_permit", "/constructionPermit", "/biz/constructionPermit/cp/v1/page", "/biz/constructionPermit/cp/v1/detail/","施工许可"),
    /**
     * Table names mix upper case, as here, with lower case and are stored exactly as written, so
     * an equals comparison against them is case-sensitive.
     */
    sicteen("changeManagement", "变更管理", "BIZ_CHANGE_MANAGEMENT", "/changeManagement", "/biz/processManagement/changeManagement/v1/page", "/biz/processManagement/changeManagement/v1/detail/","施工管理>变更管理"),
    //施工管理-质量管理
    seventeen("qualityInspection", "质量巡检", "BIZ_QUALITY_INSPECTION", "/qualityAssurance#qualityInspection", "/biz/processManagement/qualityInspection/v1/page", "/biz/processManagement/qualityInspection/v1/detail/","施工管理>质量管理>质量巡检"),
    /**
     * Constants seventeen and eighteen share '/qualityAssurance' before '#'. Likewise twenty and
     * twentyOne share '/scheduleManagement'.
     */
    eighteen("qualityRectification", "质量整改", "BIZ_QUALITY_RECTIFICATION", "/qualityAssurance#qualityRectification", "/biz/processManagement/qualityRectification/v1/page", "/biz/processManagement/qualityRectification/v1/detail/","施工管理>质量管理>质量整改"),
    //施工管理-安全管理
    ninteen("securityManagement", "安全管理", "BIZ_SECURITY_MANAGE", "/securityManagement", "/biz/processManagement/securityManage/v1/page", "/biz/processManagement/securityManage/v1/detail/","施工管理>安全管理"),
    //施工管理-进度管理
    twenty("monthlyEngineeringReport", "工程月报", "BIZ_PROGRESS_MANAGE_REPORT", "/scheduleManagement#monthlyEngineeringReport", "/biz/processManagement/progressManageReport/v1/page", "/biz/processManagement/progressManageReport/v1/detail/","施工管理>进度管理>工程月报"),
    twentyOne("paymentApproval", "支付审批", "BIZ_PROGRESS_MANAGE", "/scheduleManagement#paymentApproval", "/biz/processManagement/progressManage/v1/page", "/biz/processManagement/progressManage/v1/detail/","施工管理>进度管理>支付审批"),
    twentyTwo("epidemicPreventionControl", "疫情防控", "BIZ_PROGRESS_MANAGE_EPIDEMIC_CONTROL", "/epidemicPreventionControl", "/biz/processManagement/progressManageEpidemicControl/v1/page", "/biz/processManagement/progressManageEpidemicControl/v1/detail/","施工管理>疫情防控"),
    //竣工验收
    twentyThree("preAcceptance", "预验收", "biz_pre_acceptance", "/preAcceptance", "/biz/completionAcceptance/preAcceptance/v1/page", "/biz/completionAcceptance/preAcceptance/v1/detail/","竣工验收>预验收"),
    /**
     * BIZ_RECORD_ACCEPTANCE is a prefix of twentyNine's BIZ_RECORD_ACCEPTANCE_SPECIAL, so matching
     * by prefix or by contains would hit both.
     */
    twentyFour("jointFilingAcceptance", "备案验收", "BIZ_RECORD_ACCEPTANCE", "/jointFilingAcceptance", "/biz/completionAcceptance/recordAcceptance/v1/page", "/biz/completionAcceptance/recordAcceptance/v1/detail/","竣工验收>备案验收"),
    twentyFive("settlement", "结算", "biz_acceptance_settlement", "/settlement", "/biz/completionAcceptance/acceptanceSettlement/v1/page", "/biz/completionAcceptance/acceptanceSettlement/v1/detail/","竣工验收>结算"),
    twentySix("finalaccounts", "决算", "biz_acceptance_final_accounts", "/finalaccounts", "/biz/completionAcceptance/acceptanceFinalAccounts/v1/page", "/biz/completionAcceptance/acceptanceFinalAccounts/v1/detail/","竣工验收>决算"),
    twentySeven("transfer", "移交", "biz_acceptance_final_transfer", "/transfer", "/biz/completionAcceptance/finalTransfer/v1/page", "/biz/completionAcceptance/finalTransfer/v1/detail/","竣工验收>移交"),
    twentyEight("unitProjectAcceptance", "单位工程验收", "BIZ_UNIT_PROJECT_ACCEPTANCE", "/unitProjectAcceptance", "/biz/completionAcceptance/unitProjectAcceptance/v1/page", "/biz/completionAcceptance/unitProjectAcceptance/v1/detail/","竣工验收>单位工程验收"),
    /**
     * This constant is declared after twentyEight, so its ordinal is 29, and twentyNine, declared
     * later, has ordinal 31. values() returns constants in this declaration order.
     */
    thirtyFour("completionAcceptance", "竣工验收", "biz_completion_acceptance", "/completionAcceptance", "/biz/completionAcceptance/completionAcceptance/v1/page", "/biz/completionAcceptance/completionAcceptance/v1/detail/","竣工验收>竣工验收"),
    //资金计划-项目
    thirtyFive ("FundPlan", "资金计划", "BIZ_FUND_PLAN", "/fundPlan", "/biz/contract/fundPlan/v1/page", "/biz/contract/fundPlan/v1/detail/","合同管理>资金计划"),
    twentyNine("recordAcceptance", "专项验收", "BIZ_RECORD_ACCEPTANCE_SPECIAL", "/recordAcceptance", "/biz/completionAcceptance/recordAcceptanceSpecial/v1/page", "/biz/completionAcceptance/recordAcceptanceSpecial/v1/detail/","竣工验收>专项验收"),
    // 清单限价
    thirty("biddingPriceLimit", "清单限价-编制", "BIZ_BIDDING_PRICE_LIMIT", "/listPriceLimit#detailedListOrganization", "/biz/bidManagement/biddingPriceLimit/v1/page", "/biz/bidManagement/biddingPriceLimit/v1/detail/","招投标>清单限价>编制"),
    /**
     * This constant has the same route as thirty, so the route alone does not identify one
     * constant. Their code, table and API paths still differ.
     */
    thirtyOne("biddingPriceExamine", "清单限价-审核", "BIZ_BIDDING_PRICE_EXAMINE", "/listPriceLimit#detailedListOrganization", "/biz/bidManagement/biddingPriceExamine/v1/page", "/biz/bidManagement/biddingPriceExamine/v1/detail/","招投标>清单限价>审核"),

    //文件库
    thirtyTwo("fileLibrary", "文件库", "BIZ_FILE_LIBRARY", "/fileLibrary", "/biz/fileLibrary/v1/page", "/biz/fileLibrary/v1/detail/","文件库"),
    thirtyThree("technicalinformation", "技术资料", "biz_technical_information", "/technicalinformation/v1/page", "/biz/processManagement/technicalInformation/v1/page", "/biz/processManagement/technicalInformation/v1/detail/","技术资料"),

    //行政缴费
    thirtySix("administrativePayment", "行政缴费", "biz_administrative_payment", "/administrativePay", "/biz/technicalinformation/v1/query", "/biz/technicalinformation/v1/","行政缴费");

    /**
     * 功能编码
     */
    private String code;

    /**
     * 功能名称
     */
    private String name;

    /**
     * 表名称
     */
    private String tableName;

    /**
     * 功能路由地址
     */
    private String tableRoteUrl;

    /**
     * 功能链接地址
     */
    private String tableApiUrl;

    /**
     * 详细信息接口地址
     */
    private String detailsApiUrl;

    /**
     * 功能路径
     */
    private String functionPath;

    /**
     * The arguments are positional and all Strings, so swapping two of them in a constant still
     * compiles. The order must stay code, name, tableName, tableRoteUrl, tableApiUrl,
     * detailsApiUrl, functionPath.
     */
    FunctionEnum(String code, String name, String tableName, String tableRoteUrl, String tableApiUrl, String detailsApiUrl, String functionPath) {
        this.code = code;
        this.name = name;
        this.tableName = tableName;
        this.tableRoteUrl = tableRoteUrl;
        this.tableApiUrl = tableApiUrl;
        this.detailsApiUrl = detailsApiUrl;
        this.functionPath = functionPath;
    }

    /**
     * The getters return the stored values unchanged, and no setters exist, so each constant keeps
     * its declared values.
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }


    public String getTableName() {
        return tableName;
    }

    public String getTableRoteUrl() {
        return tableRoteUrl;
    }

    public String getTableApiUrl() {
        return tableApiUrl;
    }

    /**
     * Every constant except zero has a value ending in '/'. For example, ten's value followed by
     * "123" gives '/biz/designEstimate/estimate/v1/detail/123'.
     */
    public String getDetailsApiUrl() {
        return detailsApiUrl;
    }

    /**
     * Levels are joined by '>'; for example, '可研规划>规划许可>选址' has three levels.
     */
    public String getFunctionPath() {
        return functionPath;
    }

}
