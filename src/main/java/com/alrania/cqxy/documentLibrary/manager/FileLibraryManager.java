/*
 * Service contract for FileLibrary records, adding a filtered paged listing and deletion by ids to
 * the base manager operations.
 */
package com.alrania.cqxy.documentLibrary.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.documentLibrary.model.FileLibrary;

/**
 * (FileLibrary)表服务接口
 *
 */
public interface FileLibraryManager extends BaseManager<FileLibrary> {
    PageList<FileLibrary> queryAllByPage(QueryFilter<FileLibrary> queryFilter);

    /**
     * The ids arrive as one string rather than a list, so the implementation must split them.
     */
    boolean deleteByIds(String ids);
}
