package com.alrania.cqxy.projectManagement.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectManagement.model.DirectoryManagement;

import java.util.List;

/**
 * <p>
 * 功能目录 服务类
 * </p>
 *
 */
public interface DirectoryManagementManager extends BaseManager<DirectoryManagement> {

    /**
     * 根据父级id获取目录
     * @param pCode
     * @return
     */
    List<DirectoryManagement> getByParentId(String pCode);

    /**
     * 查询子节点
     * @param queryFilter
     * @return
     */
    PageList<DirectoryManagement> queryChildNodeByPage(QueryFilter<DirectoryManagement> queryFilter);

    /**
     * 改变是否存在子节点
     * @param directory
     * @param hasChild
     */
    void changeHasChildNode(DirectoryManagement directory, boolean hasChild);
}
