/*
 * Maps one contract record to the BIZ_CONTRACT table through MyBatis-Plus, carries Swagger
 * descriptions for the API, and serves as an EasyPOI row model for Excel import and export.
 * Because the class declares the Excel target "self", each @Excel name is resolved by its "_self"
 * entry, so "合同编号_link,合同编号_self" becomes the column "合同编号". Names with no suffix are used as
 * written, and fields without @Excel stay out of the sheet. Several dictionary fields are stored
 * twice, as a code (type, mold) and as its chosen Chinese label (typeValue, moleValue). Dates
 * serialize to JSON as yyyy-MM-dd in GMT+8, and contractNumlong lives in memory only, never read
 * or written as a column.
 */
package com.alrania.cqxy.contract.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelTarget;

import com.alrania.base.entity.BizModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;

/**
 * <p>
 * 合同管理表
 * </p>
 *
 */
@Data
@TableName("BIZ_CONTRACT")
@ApiModel(value = "合同对象-Contract", description = "合同管理表")
@ExcelTarget(value = "self")
public class Contract extends BizModel<Contract> {

    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 项目ID
     * 关联项目管理表ID
     */
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    @TableField("PROJECT_ID_")
    private String projectId;

    /**
     * 合同编号
     */
    @ApiModelProperty("合同编号")
    @TableField("CONTRACT_NUMBER_")
    @Excel(name = "合同编号_link,合同编号_self")
    private String contractNumber;

    /**
     * 合同名称
     */
    @ApiModelProperty("合同名称")
    @TableField("NAME_")
    @Excel(name = "合同名称_link,合同名称_self")
    private String name;

    /**
     * 合同类型，（合同类别）
     */
    @ApiModelProperty("合同类别，（使用字典，G1：施工合同，G2：抢修整治，G3：补充协议，J1：安全影响评估，J2：白蚁合同，J3：洪水影响评估，J4：编制项目咨询合同，J5：代理合同，J6：地址灾害危险性评估合同，J7：方案报告编制合同，J8：防雷装置安全监测监测合同，J9：工程概算审核，J10：工程概算审核表，J11：工程质量检测合同，J12：官网内窥监测合同，J13：规划设计合同，J14：规划咨询合同，J15：洪水影响评价合同，J16：环境检测影响评价合同，J17：环境检测服务合同，J18：技术服务合同，J19：监理合同，J20：勘察合同，J21：检测合同，J22：勘察设计合同，J23：勘察外业见证合同，J24：勘察文件审核合同，J25：桥荷载试验合同，J26：设计合同，J27：设计补充协议，J28：审查合同，J29：施工图设计合同，J30：施工图设计文件审核合同，J31：试验监测技术服务合同，J32：消防设施监测合同，J33：续签合同，J34：预算编制合同，J35：预算审核合同，J36：造价咨询合同，J37：造价审核合同，J38：招标代理合同，J39：资产评估委托合同，J40：质量监测合同，J41：咨询合同，F1：安全管理协议，F2：机械设备租赁服务合同，F3：应急救援协议，F4：咨询服务合同，C1：采购合同，P1：安全保护协议，P2：电费结算协议，P3：工程合同，P4：技术咨询合同，P5：监理合同，P6：临时供用电合同，P7：施工合同，P8：占绿补偿，"
    + "1：其他）")
    @TableField("TYPE_")
    @Excel(name = "合同类型_self")
    private String type;

    /**
     * 合同类别值，（合同类别下拉选择后的中文值）
     */
    @ApiModelProperty("合同类别值，（合同类型下拉选择后的中文值）")
    @TableField("TYPE_VALUE_")
    private String typeValue;

    /**
     * 签订日期
     */
    @ApiModelProperty("签订日期")
    @TableField("CONTRACT_DATE_")
    @Excel(name = "签订日期_self", format = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date contractDate;

    /**
     * 合同金额
     */
    @ApiModelProperty("合同金额（元）")
    @TableField("CONTRACT_AMOUNT_")
    @Excel(name = "合同金额(元)_self", type = 10, numFormat = "0.00")
    private String contractAmount;

    /**
     * 结算方式
     */
    @ApiModelProperty("结算方式（使用字典，1：包干，2：暂定）")
    @TableField("SECOND_LEVEL_TYPE_")
    @Excel(name = "结算方式_self")
    private String secondLevelType;

    /**
     * 备注
     */
    @ApiModelProperty("备注")
    @TableField("ESTABLISHMENT_REMARKS_")
    @Excel(name = "备注_self")
    private String establishmentRemarks;

    /**
     * 发包方式
     */
    @ApiModelProperty("发包方式，使用字典，1：公开招标，2：邀请招标:3：公开比选:4：邀请比选:5：中介机构库:6：网上超市系统:7：直接委托")
    @TableField("BIDDING_CHARGE_TYPE_")
    @Excel(name = "发包方式_self")
    private String biddingChargeType;

    /**
     * 决策依据
     */
    @ApiModelProperty("决策依据")
    @TableField("DECISION_DOCUMENTS_")
    @Excel(name = "决策依据_self")
    private String decisionDocuments;

    /**
     * 合同涉及事项
     */
    @ApiModelProperty("合同涉及事项，（默认为项目名称）")
    @TableField("CONTRACT_INVOLVED_")
    private String contractInvolved;

    /**
     * 合同分类
     */
    @ApiModelProperty("合同分类，（使用字典，1：G-工程类，2：J-技术类合同，3：F-服务类合同，4：C-采购类合同，5：P-配套类合同，6：其他）")
    @TableField("MOLD_")
    @Excel(name = "合同分类_self")
    private String mold;

    /**
     * 合同分类值
     */
    @ApiModelProperty("合同分类值，（合同分类下拉选择后的中文值）")
    @TableField("MOLD_VALUE_")
    private String moleValue;

    /**
     * 甲方
     */
    @ApiModelProperty("甲方，（默认为示范建设集团）")
    @TableField("FIRST_PARTY_")
    @Value("示范建设集团")
    private String firstParty;

    /**
     * 乙方单位
     */
    @ApiModelProperty("乙方单位")
    @TableField("SECOND_PARTY_")
    @Excel(name = "乙方单位_self")
    private String secondParty;

    /**
     * 第三方
     */
    @ApiModelProperty("第三方")
    @TableField("THIRD_PARTY_")
    private String thirdParty;

    /**
     * 唯一编号
     */
    @ApiModelProperty("唯一编号，（由后端生成，按照年月+0000001 自增方式）")
    @TableField("UNIQUE_NUMBER_")
    private String uniqueNumber;

    /**
     * 约定完成日期
     */
    @ApiModelProperty("约定完成日期")
    @TableField("END_DATE_")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date endDate;

    /**
     * 合同异常记录
     */
    @ApiModelProperty("合同异常记录")
    @TableField("CONTRACT_EXCEPTION_LOG_")
    @Excel(name = "合同异常记录_self")
    private String contractExceptionLog;

    /**
     * 合同执行进度
     */
    @ApiModelProperty("合同执行进度")
    @TableField("CONTRACT_SCHEDULE_")
    @Excel(name = "合同执行进度_self")
    private String contractSchedule;

    /**
     * 留存份数
     */
    @ApiModelProperty("留存份数")
    @TableField("CONTRACT_COPIES_NUM_")
    private Integer contractCopsNum;

    /**
     * 保证金
     */
    @ApiModelProperty("保证金")
    @TableField("RETENTION_MONEY_")
    private String retentionMoney;

    /**
     * 合同约定付款方式
     */
    @ApiModelProperty("合同约定付款方式")
    @TableField("TREATY_CONTENTS_")
    @Excel(name = "合同约定付款方式")
    private String treatyContents;

    /**
     * 合同领取人
     */
    @ApiModelProperty("合同领取人")
    @TableField("CONTRACT_KEEPER_")
    private String contractKeeper;

    /**
     * 合同存放处
     */
    @ApiModelProperty("合同存放处")
    @TableField("CONTRACT_STORAGE_")
    @Excel(name = "合同存放处_self")
    private String contractStorage;

    /**
     * 合同经办人
     */
    @ApiModelProperty("合同经办人）")
    @TableField("CONTRACT_RECEIVER_")
    @Excel(name = "合同经办人_self")
    private String contractReceiver;

    /**
     * 收款人及账号、电话
     */
    @ApiModelProperty("收款人及账号、电话")
    @TableField("PAYEE_ACCOUNT_PHONE_")
    @Excel(name = "收款人及账号、电话")
    private String payeeAccountPhone;

    /**
     * 收款人
     */
    @ApiModelProperty("收款人")
    @TableField("PAYEE_")
    private String payee;

    /**
     * 收款人账号
     */
    @ApiModelProperty("收款人账号")
    @TableField("PAYEE_ACCOUNT_")
    private String payeeAccount;

    /**
     * 开户行
     */
    @ApiModelProperty("开户行")
    @TableField("PAYEE_CONTACT_PHONE_")
    private String payeeContactPhone;

    /**
     * 合同编号数值（非表字段）
     */
    @TableField(exist = false)
    private Long contractNumlong = 0l;
}
