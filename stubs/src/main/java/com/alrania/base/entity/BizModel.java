/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

/** 业务实体基类：逻辑删除标记与创建信息 */
@Data
@EqualsAndHashCode(callSuper = false)
public abstract class BizModel<T extends Model<?>> extends Model<T> {
    @TableField("IS_DELE_")
    private String isDele;
    @TableField("CREATE_BY_")
    private String createBy;
    @TableField("CREATE_NAME_")
    private String createName;
    @TableField("CREATE_TIME_")
    private LocalDateTime createTime;
}
