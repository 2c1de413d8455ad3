/*
 * Lists and deletes file library records: paged queries always exclude rows whose IS_DELE_ flag is
 * not "0", and deletion takes a comma-separated id string.
 */
package com.alrania.cqxy.documentLibrary.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cqxy.documentLibrary.dao.FileLibraryDao;
import com.alrania.cqxy.documentLibrary.manager.FileLibraryManager;
import com.alrania.cqxy.documentLibrary.model.FileLibrary;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Arrays;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 文件库 服务实现类
 * </p>
 *
 */
@Service
public class FileLibraryManagerImpl extends BaseManagerImpl<FileLibraryDao, FileLibrary> implements FileLibraryManager {
    @Override
    public PageList<FileLibrary> queryAllByPage(QueryFilter<FileLibrary> queryFilter) {
        // Changes the caller's filter; the bfl prefix only resolves if the mapper SQL gives the
        // table that alias.
        queryFilter.addFilter("bfl.IS_DELE_", "0", QueryOP.EQUAL);
        // Turns the page bean and the filter into MyBatis-Plus page and wrapper objects for the
        // mapper's custom query.
        IPage<FileLibrary> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public boolean deleteByIds(String ids) {
        // A null string throws NullPointerException; "1,2" deletes two ids.
        return removeByIds(Arrays.asList(ids.split(",")));
    }
}
