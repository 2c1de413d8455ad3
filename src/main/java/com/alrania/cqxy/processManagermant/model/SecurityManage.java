/*
 * Persists one safety-inspection record of a project as a row of BIZ_SECURITY_MANAGE, with each
 * persisted field bound to its column through MyBatis-Plus. The easypoi annotations choose which
 * fields go into an Excel export and the column titles they get; the nested project's own Excel
 * columns are pulled in under the "link" entity. Lombok's @Data generates the accessors, equals
 * and hashCode. The project and attachment fields are marked exist = false, so they are never read
 * from or written to the table. The column CHANGE_CONTRACT_NAME_ holds the handling requirements
 * and measures, as its Excel title says. On insert, MyBatis-Plus fills the key itself under the
 * ASSIGN_ID strategy when id is empty. JSON renders inspectDate as yyyy-MM-dd in GMT+8.
 */
package com.alrania.cqxy.processManagermant.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.universal.model.Accessory;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @Description: 过程管理-安全管理表
 */
@Data
@ApiModel(value = "过程管理-安全管理对象-SecurityManage", description = "过程管理-安全管理表")
@TableName("BIZ_SECURITY_MANAGE")
public class SecurityManage extends BizModel<SecurityManage> {

    /**
     * 关联的项目信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty("关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * 主键ID
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty("项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 安检编号，（由后台生成，生成格式：AQRZ+年月日+01，01表示按天自增）
     */
    @Excel(name = "安检编号")
    @TableField("SECURITY_INSPECT_CODE_")
    @ApiModelProperty("安检编号，（由后台生成，生成格式：AQRZ+年月日+01，01表示按天自增）")
    private String securityInspectCode;

    /**
     * 主题
     */
    @Excel(name = "主题")
    @TableField("SECURITY_INSPECT_THEME_")
    @ApiModelProperty("主题")
    private String securityInspectTheme;

    /**
     * 检查日期
     */
    @Excel(name = "检查日期", format = "yyyy-MM-dd")
    @TableField("INSPECT_DATE_")
    @ApiModelProperty("检查日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date inspectDate;

    /**
     * 基本情况
     */
    @Excel(name = "基本情况")
    @TableField("BASE_SITUATION_")
    @ApiModelProperty("基本情况")
    private String baseSituation;

    /**
     * 检查人
     */
    @Excel(name = "检查人")
    @TableField("INSPECT_USER_NAME_")
    @ApiModelProperty("检查人")
    private String inspectUserName;

    /**
     * 现场检查情况
     */
    @Excel(name = "现场检查情况")
    @TableField("CHECK_SITUATION_")
    @ApiModelProperty("现场检查情况")
    private String checkSituation;

    /**
     * 处理要求及措施
     */
    @Excel(name = "处理要求及措施")
    @TableField("CHANGE_CONTRACT_NAME_")
    @ApiModelProperty("处理要求及措施")
    private String changeContractName;

    /**
     * 复查情况
     */
    @Excel(name = "复查情况")
    @TableField("REEXAMINATION_SITUATION_")
    @ApiModelProperty("复查情况")
    private String reexaminationSituation;

    /**
     * 复查人
     */
    @Excel(name = "复查人")
    @TableField("REEXAMINATION_USER_")
    @ApiModelProperty("复查人")
    private String reexaminationUser;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @TableField(value = "REMARKS_")
    @ApiModelProperty("备注")
    private String remarks;

    /**
     * 工程规模
     */
    @TableField("PROJECT_SCALE_")
    @ApiModelProperty("工程规模")
    private String projectScale;


    /**
     * 形象进度
     */
    @TableField("IMAGE_PROGRESS_")
    @ApiModelProperty("形象进度")
    private String imageProgress;

    /**
     * 检查人ID
     */
    @TableField("INSPECT_USER_ID_")
    @ApiModelProperty("检查人ID")
    private String inspectUserId;

    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty("附件信息")
    private List<Accessory> accessoryInfo;


    /**
     * Hands the base class this record's primary key for id-based operations. It returns null
     * until an id has been set or assigned.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // The fields appear in a different order from their declarations. The date is printed with
        // Date.toString rather than the yyyy-MM-dd export pattern. Including projectInfo and
        // accessoryInfo calls the toString of the nested project and of each attachment, which can
        // make the text long. Strings are wrapped in single quotes, so null shows as 'null'.
        return "SecurityManage{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", securityInspectCode='" + securityInspectCode + '\'' +
                ", projectScale='" + projectScale + '\'' +
                ", imageProgress='" + imageProgress + '\'' +
                ", inspectUserId='" + inspectUserId + '\'' +
                ", inspectUserName='" + inspectUserName + '\'' +
                ", inspectDate=" + inspectDate +
                ", baseSituation='" + baseSituation + '\'' +
                ", checkSituation='" + checkSituation + '\'' +
                ", changeContractName='" + changeContractName + '\'' +
                ", reexaminationSituation='" + reexaminationSituation + '\'' +
                ", reexaminationUser='" + reexaminationUser + '\'' +
                ", remarks='" + remarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
