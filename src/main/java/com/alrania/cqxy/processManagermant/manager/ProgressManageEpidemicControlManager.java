/*
 * Declares the service contract for epidemic-control and environmental records scoped by project.
 * It covers spreadsheet import and export, deletion by id list, single and paged lookup, and
 * moving records to a new project id.
 */
package com.alrania.cqxy.processManagermant.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.processManagermant.model.ProgressManageEpidemicControl;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 疫情防控与环保管理 服务类
 *
 */
public interface ProgressManageEpidemicControlManager extends BaseManager<ProgressManageEpidemicControl> {
    /**
     * Only a project id scopes this import, and no contract id is taken.
     */
    void importExcelData(MultipartFile file, String projectId);

    boolean deleteByIds(List<String> ids);

    /**
     * This export is spelled exportDatatoExcel, not exportDataToExcel as in several sibling
     * managers, so callers must use this exact name.
     */
    void exportDatatoExcel(QueryFilter<ProgressManageEpidemicControl> queryFilter, HttpServletResponse response)
            throws IOException;

    ProgressManageEpidemicControl getById(@Param("id") String id);

    PageList<ProgressManageEpidemicControl> queryAllByPage(QueryFilter<ProgressManageEpidemicControl> queryFilter);

    /**
     * 重新生成关联码后再对数据进行更新
     * @param oldProjectId 旧项目id
     * @param newProjectId 新项目id
     */
    void updateProjectIdByProiectId(String oldProjectId, String newProjectId);
}
