/*
 * Declares the service contract for quality-inspection records scoped by project. It covers
 * spreadsheet import and export, deletion by id list, single and paged lookup, and reassigning
 * records to a new project id.
 */
package com.alrania.cqxy.processManagermant.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.processManagermant.model.QualityInspection;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

public interface QualityInspectionManager extends BaseManager<QualityInspection> {
    /**
     * The import is keyed by project id alone.
     */
    void importExcelData(MultipartFile file, String projectId);

    /**
     * The boolean return reports the outcome of deleting the listed ids.
     */
    boolean deleteByIds(List<String> ids);

    void exportDataToExcel(QueryFilter<QualityInspection> queryFilter, HttpServletResponse response)
            throws IOException;

    QualityInspection getById(@Param("id") String id);

    PageList<QualityInspection> queryAllByPage(QueryFilter<QualityInspection> queryFilter);

    /**
     * 重新生成关联码后再对数据进行更新
     * @param oldProjectId 旧项目id
     * @param newProjectId 新项目id
     */
    void updateProjectIdByProiectId(String oldProjectId, String newProjectId);
}
