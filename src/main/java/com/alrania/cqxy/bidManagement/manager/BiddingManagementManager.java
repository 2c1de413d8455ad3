package com.alrania.cqxy.bidManagement.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.bidManagement.model.BiddingManagement;
import com.alrania.cqxy.statistics.vo.StatisticsVo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 拟建项目-招投标-招投标情况表 Manager接口
 *
 *
 */
public interface BiddingManagementManager extends BaseManager<BiddingManagement> {

    /**
     * 导入
     *
     * @param file
     * @param projectId 项目ID
     */
    void importExcelData(MultipartFile file, String projectId);

    /**
     * 批量删除拟建项目-招投标-招投标情况表
     *
     * @param ids id
     * @return
     */
    boolean deleteByIds(List<String> ids);
    /**
     * 导出
     * @param queryFilter
     * @param response
     * @throws IOException
     */
    void exportDatatoExcel(QueryFilter<BiddingManagement> queryFilter, HttpServletResponse response) throws IOException;

    /**
     * 通过ID获取拟建项目-招投标-招投标情况表信息
     *
     * @param id 拟建项目-招投标-招投标情况表ID
     * @return 拟建项目-招投标-招投标情况表
     */
    BiddingManagement getById(@Param("id") String id);

/**
 * 列表
 *
 * @param queryFilter
 * @return 拟建项目-招投标-招投标情况表
 */
PageList<BiddingManagement> queryAllByPage(QueryFilter<BiddingManagement> queryFilter);

    /**
     * Moves rows from the projects in oldProjectIds to newProjectId. If this works like
     * BiddingPriceLimitManagerImpl, the list is split on commas with no trimming, so "p1,p2"
     * covers both projects, while "p1, p2" looks for " p2" with a leading space.
     */
    void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);

    /**
     * 根据积算类型统计金额投资
     *
     * @param statisticsVo
     * @return
     */
    List<Map<String,Object>> queryInvestment(StatisticsVo statisticsVo);
}
