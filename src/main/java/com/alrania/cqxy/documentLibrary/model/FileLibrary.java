/*
 * Maps one file library entry to BIZ_FILE_LIBRARY, linked to a category by its code. Lombok
 * generates the accessors.
 */
package com.alrania.cqxy.documentLibrary.model;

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
 * @Description 文件库对象
 */

@Data
@TableName("BIZ_FILE_LIBRARY")
@ApiModel(value = "文件库对象-FileLibrary", description = "文件库表")
public class FileLibrary extends BizModel<FileLibrary> {

    /**
     * Primary key, assigned by MyBatis-Plus when empty on insert.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Holds the category code, not the category id.
     */
    @TableField("TYPE_CODE_")
    @ApiModelProperty("文件库分类编码，关联文件库分类表")
    private String typeCode;

    /**
     * Not a column (exist = false), so it stays null unless a query or caller fills it.
     */
    @TableField(exist = false)
    @ApiModelProperty("文件库分类名称")
    private String typeName;

    @TableField("NAME_")
    @ApiModelProperty("文件名称")
    private String name;

    /**
     * Location of the stored file, persisted as given.
     */
    @TableField("URL_")
    @ApiModelProperty("文件地址")
    private String url;

    @TableField("REMARKS_")
    @ApiModelProperty("备注")
    private String remarks;

    /**
     * Supplies the id for key-based base model operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
