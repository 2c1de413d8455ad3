package com.alrania.cqxy.search.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.search.model.GlobalRetrieval;

/**
 * 全局检索 Manager
 */
public interface GlobalRetrievalManager extends BaseManager<GlobalRetrieval> {
	/**
	 * 分页查询
	 *
	 * @param queryFilter
	 * @return PageList<GlobalRetrieval>
	 */
	PageList<GlobalRetrieval> queryAllByPage(QueryFilter<GlobalRetrieval> queryFilter);

	/**
	 * 根据业务ID获取实体对象。
	 *
	 * @param bizId 业务ID
	 */
	GlobalRetrieval getByBizId(String bizId);

	/**
	 * 根据业务ID和类型删除。
	 *
	 * @param type  业务类型
	 * @param bizId 业务ID
	 */
	boolean remove(Integer type, String bizId);

}
