/*
 * Declares the service contract for progress-report records tied to a project and a contract. It
 * covers spreadsheet import and export, deletion by id list, lookup, and investment totals up to a
 * date. It also covers project-id reassignment, statistics, and per-project page views that can be
 * recalculated or updated.
 */
package com.alrania.cqxy.processManagermant.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.processManagermant.model.ProgressManageReport;
import com.alrania.cqxy.statistics.vo.StatisticsVo;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

public interface ProgressManageReportManager extends BaseManager<ProgressManageReport> {
    /**
     * The import takes both a project id and a contract id.
     */
    void importExcelData(MultipartFile file, String projectId, String contractId);

    boolean deleteByIds(List<String> ids);

    /**
     * The exported sheet is streamed into the response, and IOException escapes if the write
     * fails.
     */
    void exportDatatoExcel(QueryFilter<ProgressManageReport> queryFilter, HttpServletResponse response)
            throws IOException;

    ProgressManageReport getById(@Param("id") String id);

    PageList<ProgressManageReport> queryAllByPage(QueryFilter<ProgressManageReport> queryFilter);

    /**
     * 获取时间段所有项目的总投资额度
     *
     * @param projectId  项目ID
     * @param portDate   截至日期
     * @param contractId 合同ID（可为空）
     */
    BigDecimal getInvestmentTotal(String projectId, String portDate, String contractId);

    /**
     * 重新生成关联码后再对数据进行更新
     * @param oldProjectId 旧项目id
     * @param newProjectId 新项目id
     */
    void updateProjectIdByProiectId(String oldProjectId, String newProjectId);

    /**
     * 获取指标管理	(金额)、(%)
     *
     * @param statisticsVo
     */
    List<Map<String, Object>> queryInvestment(StatisticsVo statisticsVo);

    /**
     * 根据项目id获取项目动态页面展示数据
     * @param projectId 项目id
     */
    ProgressManageReport getByProjectId(String projectId);

    /**
     * 根据项目id获取项目概况页面展示数据
     * @param projectId 项目id
     */
    ProgressManageReport getProjectOvervieByProjectId(String projectId);

    /**
     * Takes only a project id and returns nothing, so its effect shows only through later reads.
     */
    void recalManageReport(String projectId);

    /**
     * Accepts a whole report entity and returns nothing, so callers get no success flag.
     */
    void updateProjectOvervie(ProgressManageReport progressManageReport);
}
