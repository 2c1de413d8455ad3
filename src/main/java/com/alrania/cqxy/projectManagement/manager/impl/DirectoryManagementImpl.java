/*
 * Keeps a tree of directory records, linked by parent code, and keeps each parent's has-child flag
 * in line with its children. Child listings must be filtered by a parent code and leave out rows
 * marked deleted. Removal reads the rows before deleting them, so that afterwards each removed
 * row's parent can be checked and flagged childless once no children remain.
 */
package com.alrania.cqxy.projectManagement.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cqxy.projectManagement.dao.DirectoryManagementDao;
import com.alrania.cqxy.projectManagement.manager.DirectoryManagementManager;
import com.alrania.cqxy.projectManagement.model.DirectoryManagement;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * <p>
 * 功能目录 服务实现类
 * </p>
 *
 */
@Service
public class DirectoryManagementImpl extends BaseManagerImpl<DirectoryManagementDao, DirectoryManagement> implements DirectoryManagementManager {
    @Override
    public List<DirectoryManagement> getByParentId(String pCode) {
        return baseMapper.getByParentId(pCode);
    }

    @Override
    public PageList<DirectoryManagement> queryChildNodeByPage(QueryFilter<DirectoryManagement> queryFilter) {
        // Takes the value of the first query field on bdm.PCODE_. String.valueOf turns a null
        // value into the text "null", so the assertion below only fails when no such field exists.
        String pCode = null;
        List<QueryField> querys = queryFilter.getQuerys();
        for (QueryField ele : querys) {
            if ("bdm.PCODE_".equals(ele.getProperty())){
                pCode = String.valueOf(ele.getValue());
                break;
            }
        }
        Assert.notNull(pCode,"父节点编码不能为空！");
        // Added after the check, so only rows whose IS_DELE_ equals "0" are paged.
        queryFilter.addFilter("bdm.IS_DELE_","0", QueryOP.EQUAL);
        IPage<DirectoryManagement> result = baseMapper.queryChildNodeByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public boolean removeByIds(Collection<? extends Serializable> idList) {
        // Loaded before the removal, so that each row's parent code is still at hand afterwards.
        List<DirectoryManagement> data = baseMapper.selectBatchIds(idList);
        boolean flag = super.removeByIds(idList);
        // 删除后更新父节点为子节点关联点位
        for (DirectoryManagement ele : data) {
            // Runs once per removed row. If two siblings are removed, the same parent is checked
            // twice, and the flag is cleared once it has no children left.
            if (getByParentId(ele.getPcode()).size() == 0){
                changeHasChildNode(ele,false);
            }
        }
        return flag;
    }

    @Override
    public void changeHasChildNode(DirectoryManagement directory,boolean hasChild){
        // Passes the directory's parent code, not its own id, with "1" for true and "0" for false.
        baseMapper.updateChildNodeStatus(directory.getPcode(), hasChild ? "1" : "0");
    }
}
