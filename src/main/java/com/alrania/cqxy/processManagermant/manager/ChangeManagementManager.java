/*
 * Declares the service contract for change-management records on top of BaseManager. It covers
 * spreadsheet import and export, deletion by id list, single and paged lookup, moving records to a
 * new project id, and project-level statistics and amount totals.
 */
package com.alrania.cqxy.processManagermant.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.processManagermant.model.ChangeManagement;
import com.alrania.cqxy.statistics.vo.StatisticsVo;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

public interface ChangeManagementManager extends BaseManager<ChangeManagement> {
     /**
      * The project id, contract id and contract name passed here go into the import along with the
      * uploaded file.
      */
     void importExcelData(MultipartFile file, String projectId,String contractId,String contractName);

    boolean deleteByIds(List<String> ids);

    /**
     * Output goes into the HTTP response stream rather than being returned, and write failures
     * surface as IOException.
     */
    void exportDataToExcel(QueryFilter<ChangeManagement> queryFilter, HttpServletResponse response)
            throws IOException;

    ChangeManagement getById(@Param("id") String id);

    /**
     * Results of the filtered query come back as one PageList page.
     */
    PageList<ChangeManagement> queryAllByPage(QueryFilter<ChangeManagement> queryFilter);

    /**
     * 重新生成关联码后再对数据进行更新
     * @param oldProjectId 旧项目id
     * @param newProjectId 新项目id
     */
    void updateProjectIdByProiectId(String oldProjectId, String newProjectId);

    /**
     * 获取项目的投资情况统计
     *
     * @param statisticsVo
     */
    List<Map<String, Object>> queryInvestment(StatisticsVo statisticsVo);

    /**
     * 获取项目的工程变更统计
     *
     * @param statisticsVo
     */
    List<Map<Integer, Object>> engineeringChangeNumber(StatisticsVo statisticsVo);

    /**
     * Returns a BigDecimal total keyed only by project id, which keeps the sum free of
     * floating-point rounding.
     */
    BigDecimal sumAmount(String projectId);
}
