/*
 * Service contract for bid-situation records on top of the shared BaseManager: spreadsheet import
 * bound to one project, filtered export written straight to an HTTP response, batch delete, lookup
 * by id, paged listing and moving records from one project to another.
 */
package com.alrania.cqxy.bidManagement.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.bidManagement.model.BidManagement;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 拟建项目-招投标情况表 Manager接口
 *
 *
 */
public interface BidManagementManager extends BaseManager<BidManagement> {
    /**
     * 导入
     * @param file
     */
    void importExcelData(MultipartFile file,String projectId);
    /**
     * Output goes into the given response instead of being returned, and failures while writing
     * surface as IOException.
     */
    void exportDatatoExcel(QueryFilter<BidManagement> queryFilter, HttpServletResponse response) throws IOException;
    /**
     * 批量删除拟建项目-招投标情况表
     *
     * @param ids id
     * @return
     */
    boolean deleteByIds(List<String> ids);

    /**
     * 通过ID获取拟建项目-招投标情况表信息
     *
     * @param id 拟建项目-招投标情况表ID
     * @return 拟建项目-招投标情况表
     */
    BidManagement getById(@Param("id") String id);

    /**
     * 列表
     *
     * @param queryFilter
     * @return 拟建项目-招投标情况表
     */
    PageList<BidManagement> queryAllByPage(QueryFilter<BidManagement> queryFilter);

    /**
     * Takes all old project ids in one string and a single target project id.
     */
    void updateProjectIdByProiectId(String oldProjectIds,String newProjectId);
}
