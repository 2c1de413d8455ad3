/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.manager;

import com.baomidou.mybatisplus.extension.service.IService;

import java.io.Serializable;
import java.util.Map;

public interface BaseManager<T> extends IService<T> {

    T get(Serializable id);

    void update(T entity);

    /** 按 {"ID值":排序号} 更新排序字段 SN_ */
    void updateSequence(Map<String, Integer> idToSn);
}
