/*
 * Declares the service contract for technical-information records scoped by project. It covers
 * deletion by id list, spreadsheet import and export, single and paged lookup, and reassigning
 * records to a new project id.
 */
package com.alrania.cqxy.processManagermant.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.processManagermant.model.TechnicalInformation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

public interface TechnicalInformationManager extends BaseManager<TechnicalInformation> {
    boolean deleteByIds(List<String> ids);

    /**
     * The import takes only a project id, with no contract id.
     */
    void importExcelData(MultipartFile file, String projectId);

    /**
     * Note the exportDatatoExcel spelling, which callers must match exactly.
     */
    void exportDatatoExcel(QueryFilter<TechnicalInformation> queryFilter, HttpServletResponse response)
            throws IOException;

    TechnicalInformation getById(@Param("id") String id);

    /**
     * Paged results come back as a PageList built from the filter.
     */
    PageList<TechnicalInformation> queryAllByPage(QueryFilter<TechnicalInformation> queryFilter);

    /**
     * 重新生成关联码后再对数据进行更新
     * @param oldProjectId 旧项目id
     * @param newProjectId 新项目id
     */
    void updateProjectIdByProiectId(String oldProjectId, String newProjectId);
}
