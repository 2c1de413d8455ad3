/*
 * Declares statistics queries over project records: each method takes a QueryFilter on
 * ProjectManagement and returns one view object whose figures are all Strings.
 */
package com.alrania.cqxy.statistics.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.statistics.vo.BasicInformationVo;
import com.alrania.cqxy.statistics.vo.ProjectCostVo;
import com.alrania.cqxy.statistics.vo.ProjectProgressVo;
import com.alrania.cqxy.statistics.vo.StartCountVo;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface NewStatisticsManager extends BaseManager<ProjectManagement> {
    BasicInformationVo getBasicInformation(QueryFilter<ProjectManagement> queryFilter);

    ProjectProgressVo getProjectProgress(QueryFilter<ProjectManagement> queryFilter);

    StartCountVo getStartCount(QueryFilter<ProjectManagement> queryFilter);

    /**
     * Shares StartCountVo with getStartCount, so acceptance figures arrive in the same total and
     * nowTotal fields.
     */
    StartCountVo getAcceptanceCount(QueryFilter<ProjectManagement> queryFilter);

    /**
     * Returns overall and current-month totals together in one ProjectCostVo.
     */
    ProjectCostVo getProjectCost(QueryFilter<ProjectManagement> queryFilter);
}
