/*
 * Maps one row of BIZ_FILE_NOTICE_CONFIG: a named stage document and its maximum filing period in
 * days.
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
 * @Description 文件通知配置对象（各阶段资料的最大填报期限）
 */

@Data
@TableName("BIZ_FILE_NOTICE_CONFIG")
@ApiModel(value = "通用-文件通知配置对象-NoticeDTO", description = "文件通知配置表")
public class NoticeDTO extends BizModel<NoticeDTO> {

    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * With IdType.INPUT, MyBatis-Plus generates nothing, so the caller must set id before
     * inserting.
     */
    @ApiModelProperty("主键ID（阶段编码，施工图阶段之后为项目状态+2）")
    @TableId(value = "ID_", type = IdType.INPUT)
    private String id;

    @TableField("NAME_")
    @ApiModelProperty("资料名称")
    private String name;

    @TableField("LIMIT_TIME_")
    @ApiModelProperty("最大填报期限（天）")
    private Integer limitTime;

}
