/*
 * Reads and removes global-search entries on behalf of the business managers. Paged listing hides
 * entries whose IS_DELE_ is not "0". Lookup and removal key on the business record id, with
 * removal also taking an archives type.
 */
package com.alrania.cqxy.search.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cqxy.search.dao.GlobalRetrievalDao;
import com.alrania.cqxy.search.manager.GlobalRetrievalManager;
import com.alrania.cqxy.search.model.GlobalRetrieval;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.springframework.stereotype.Service;

/**
 * 全局检索 Manager实现
 */
@Service
public class GlobalRetrievalManagerImpl extends BaseManagerImpl<GlobalRetrievalDao, GlobalRetrieval> implements GlobalRetrievalManager {

    @Override
    public PageList<GlobalRetrieval> queryAllByPage(QueryFilter<GlobalRetrieval> queryFilter) {
        // The IS_DELE_ "0" condition is added to the caller's filter object itself.
        queryFilter.addFilter("IS_DELE_", "0", QueryOP.EQUAL);
        IPage<GlobalRetrieval> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public GlobalRetrieval getByBizId(String bizId) {
        return baseMapper.getByBizId(bizId);
    }

    @Override
    public boolean remove(Integer type, String bizId) {
        // True only when the mapper reports at least one affected row. A missing entry yields
        // false rather than an error.
        return baseMapper.remove(type, bizId) > 0;
    }
}
