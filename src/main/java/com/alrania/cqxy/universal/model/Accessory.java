/*
 * Maps one uploaded file in BIZ_ACCESSORY, shared across business modules. sourceId ties the file
 * to the record it belongs to and projectId ties it to a project, while directory, node and group
 * place it by stage and module. name, suffix without the dot, size in bytes held as a String, and
 * url describe the file itself. autoResultMap = true makes MyBatis-Plus build a result map for
 * this entity when reading rows.
 */
package com.alrania.cqxy.universal.model;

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
 * 通用附件信息表
 * </p>
 */
@Data
@TableName(value = "BIZ_ACCESSORY", autoResultMap = true)
@ApiModel(value = "通用附件对象-Accessory", description = "通用附件信息表")
public class Accessory extends BizModel<Accessory> {

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 资源ID（附件所属业务数据的ID）
     */
    @TableField("SOURCE_ID_")
    @ApiModelProperty(value = "资源ID（附件所属业务数据的ID）")
    private String sourceId;

    /**
     * 项目ID（关联项目管理表）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 目录（项目阶段）
     */
    @TableField("DIRECTORY_")
    @ApiModelProperty(value = "目录（项目阶段）")
    private String directory;

    /**
     * 节点（项目阶段）
     */
    @TableField("NODE_")
    @ApiModelProperty(value = "节点（项目阶段）")
    private String node;

    /**
     * 分组（业务模块）
     */
    @TableField("GROUP_")
    @ApiModelProperty(value = "分组（业务模块）")
    private String group;

    /**
     * 文件名称
     */
    @TableField("NAME_")
    @ApiModelProperty(value = "文件名称")
    private String name;

    /**
     * 文件后缀（不含点）
     */
    @TableField("SUFFIX_")
    @ApiModelProperty(value = "文件后缀")
    private String suffix;

    /**
     * 文件大小（字节）
     */
    @TableField("FILE_SIZE_")
    @ApiModelProperty(value = "文件大小（字节）")
    private String fileSize;

    /**
     * 文件访问地址
     */
    @TableField("URL_")
    @ApiModelProperty(value = "文件访问地址")
    private String url;

    /**
     * Supplies id as the primary-key value. It is null until set or generated by ASSIGN_ID on
     * insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
