/*
 * Maps one node of the file library category tree to BIZ_FILE_LIBRARY_TYPE; nodes point to their
 * parent by code and carry a sort number.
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
 * @Description 文件库-分类对象
 */

@Data
@TableName("BIZ_FILE_LIBRARY_TYPE")
@ApiModel(value = "文件库-分类对象-FileLibraryType", description = "文件库-分类信息表")
public class FileLibraryType extends BizModel<FileLibraryType> {

    /**
     * Primary key, assigned by MyBatis-Plus when empty on insert.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    @TableField("NAME_")
    @ApiModelProperty("分类名称")
    private String name;

    /**
     * Code that children reference through pcode and that file entries reference through typeCode.
     */
    @TableField("CODE_")
    @ApiModelProperty("分类编码")
    private String code;

    /**
     * Parent's code; top-level nodes hold the literal string "root".
     */
    @TableField("PCODE_")
    @ApiModelProperty("父节点编码，根节点为root")
    private String pcode;

    /**
     * Stored as the text "0" or "1", not as a boolean, so comparisons must use strings.
     */
    @TableField("HAS_CHILD_")
    @ApiModelProperty("是否有子节点（0：无，1：有）")
    private String hasChild;

    /**
     * Sort order among sibling nodes.
     */
    @TableField("SN_")
    @ApiModelProperty("排序号")
    private Integer sn;

    /**
     * Supplies the id for key-based operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
