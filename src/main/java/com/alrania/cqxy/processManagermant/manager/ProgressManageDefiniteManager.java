/*
 * Declares the service contract for progress-detail rows on top of BaseManager. It covers
 * spreadsheet import, a separate read that returns the parsed rows, deletion by id list, filtered
 * export, and single and paged lookup.
 */
package com.alrania.cqxy.processManagermant.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.processManagermant.model.ProgressManageDefinite;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

public interface ProgressManageDefiniteManager extends BaseManager<ProgressManageDefinite> {
    /**
     * Rows are imported under the id passed as progressManageId, not under a project id.
     */
    void importExcelData(MultipartFile file, String progressManageId);

    boolean deleteByIds(List<String> ids);

    /**
     * 读取Excel数据
     * @param file
     */
    List<ProgressManageDefinite> readExcelData(MultipartFile file);

    /**
     * The export is written into the HTTP response, and stream errors propagate as IOException.
     */
    void exportDataToExcel(QueryFilter<ProgressManageDefinite> queryFilter, HttpServletResponse response)
            throws IOException;

    ProgressManageDefinite getById(@Param("id") String id);

    PageList<ProgressManageDefinite> queryAllByPage(QueryFilter<ProgressManageDefinite> queryFilter);
}
