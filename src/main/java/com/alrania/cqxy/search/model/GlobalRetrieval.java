/*
 * Maps one entry of the archive-wide search index in BIZ_GLOBAL_RETRIEVAL. Each entry points back
 * to a business record by table name and record id, and names the project, person in charge and
 * function it belongs to. It also stores the page routes and API addresses for that function's
 * list and detail views. Document number, name, issuing unit, certificate number and search text
 * sit alongside, so that a hit carries what is shown for it. archivesType is an Integer code, and
 * id is generated by MyBatis-Plus on insert when left null.
 */
package com.alrania.cqxy.search.model;

import com.alrania.base.entity.BizModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 档案全局检索表
 * </p>
 */
@Data
@TableName("BIZ_GLOBAL_RETRIEVAL")
@ApiModel(value = "档案全局检索对象-GlobalRetrieval", description = "档案全局检索表")
public class GlobalRetrieval extends BizModel<GlobalRetrieval> {

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME_")
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    /**
     * 项目负责人
     */
    @TableField("PERSON_CHARGE_")
    @ApiModelProperty(value = "项目负责人")
    private String personCharge;

    /**
     * 档案类型（1：业务数据）
     */
    @TableField("ARCHIVES_TYPE_")
    @ApiModelProperty(value = "档案类型（1：业务数据）")
    private Integer archivesType;

    /**
     * 业务数据ID
     */
    @TableField("BIZ_DATA_ID_")
    @ApiModelProperty(value = "业务数据ID")
    private String bizDataId;

    /**
     * 功能编码
     */
    @TableField("FUNCTION_CODE_")
    @ApiModelProperty(value = "功能编码")
    private String functionCode;

    /**
     * 功能名称
     */
    @TableField("FUNCTION_NAME_")
    @ApiModelProperty(value = "功能名称")
    private String functionName;

    /**
     * 业务表名
     */
    @TableField("BIZ_TABLE_NAME_")
    @ApiModelProperty(value = "业务表名")
    private String bizTableName;

    /**
     * 详情页面路由
     */
    @TableField("DETAILS_ROTE_URL_")
    @ApiModelProperty(value = "详情页面路由")
    private String detailsRoteUrl;

    /**
     * 列表页面路由
     */
    @TableField("TABLE_ROTE_URL_")
    @ApiModelProperty(value = "列表页面路由")
    private String tableRoteUrl;

    /**
     * 列表接口地址
     */
    @TableField("TABLE_API_URL_")
    @ApiModelProperty(value = "列表接口地址")
    private String tableApiUrl;

    /**
     * 详情接口地址
     */
    @TableField("DETAILS_API_URL_")
    @ApiModelProperty(value = "详情接口地址")
    private String detailsApiUrl;

    /**
     * 功能路径
     */
    @TableField("FUNCTION_PATH_")
    @ApiModelProperty(value = "功能路径")
    private String functionPath;

    /**
     * 文号
     */
    @TableField("DOCUMENT_NUMBER_")
    @ApiModelProperty(value = "文号")
    private String documentNumber;

    /**
     * 名称
     */
    @TableField("NAME_")
    @ApiModelProperty(value = "名称")
    private String name;

    /**
     * 发文单位
     */
    @TableField("DOCUMENT_UNIT_")
    @ApiModelProperty(value = "发文单位")
    private String documentUnit;

    /**
     * 证书编号
     */
    @TableField("CERTIFICATE_NUMBER_")
    @ApiModelProperty(value = "证书编号")
    private String certificateNumber;

    /**
     * 检索内容
     */
    @TableField("SEARCH_TITLE_")
    @ApiModelProperty(value = "检索内容")
    private String searchTitle;

    /**
     * Supplies id as this entry's primary-key value. It is null until set or generated on insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
