/*
 * Declares the service contract for annual-plan decision records on top of BaseManager. It covers
 * Excel import bound to a project id, bulk deletion by an id list, Excel export of filtered
 * records into an HTTP response, single and paged lookup, and investment statistics returned as
 * string-keyed maps.
 */
package com.alrania.cqxy.projectApproval.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectApproval.model.DecisionAnnualPlan;
import com.alrania.cqxy.statistics.vo.StatisticsVo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 决策文件 服务类
 * </p>
 */
public interface DecisionAnnualPlanManager extends BaseManager<DecisionAnnualPlan> {

    void importExcelData(MultipartFile file, String projectId);

    boolean deleteByIds(List<String> ids);

    /**
     * Output goes into the supplied response, so IOException from writing it propagates to the
     * caller.
     */
    void exportDatatoExcel(QueryFilter<DecisionAnnualPlan> queryFilter, HttpServletResponse response) throws IOException;

    DecisionAnnualPlan getById(@Param("id")String id);

    PageList<DecisionAnnualPlan> queryAllByPage(QueryFilter<DecisionAnnualPlan> queryFilter);

    //绑定项目id
    void updateProjectIdByProiectId(String oldProjectIds,String newProjectId);

    List<Map<String,String>> queryInvestment(StatisticsVo vo);
}
