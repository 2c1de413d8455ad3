/*
 * Service contract for FileLibraryType records addressed by code and parent code. It covers
 * listing and paging children, setting a parent's has-child flag, checking for children and
 * testing whether a code is already taken.
 */
package com.alrania.cqxy.documentLibrary.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.documentLibrary.model.FileLibraryType;

import java.util.List;

/**
 * (FileLibraryType)表服务接口
 *
 */
public interface FileLibraryTypeManager extends BaseManager<FileLibraryType> {
    void changeHasChildNode(String parentCode, boolean hasChild);

    boolean checkHasChild(String id);

    PageList<FileLibraryType> queryChildNodeByPage(QueryFilter<FileLibraryType> queryFilter);

    List<FileLibraryType> getByParentCode(String code);

    /**
     * Takes an id as well as the code, so a check can be made while editing an existing record.
     */
    boolean isKeyExist(String code, String id);
}
