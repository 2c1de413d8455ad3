/*
 * Service contract for list price-limit records; BiddingPriceLimitManagerImpl implements it and
 * keeps attachments, project status and search entries in step with the main rows.
 */
package com.alrania.cqxy.bidManagement.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.bidManagement.model.BiddingPriceLimit;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 拟建项目-招投标-清单控制价表 Manager接口
 *
 *
 */
public interface BiddingPriceLimitManager extends BaseManager<BiddingPriceLimit> {
    /**
     * 导入
     * @param file
     */
    void importExcelData(MultipartFile file,String projectId);
    /**
     * The implementation throws a RuntimeException when nothing matches, so no empty file is ever
     * sent.
     */
    void exportDatatoExcel(QueryFilter<BiddingPriceLimit> queryFilter, HttpServletResponse response) throws IOException;
    /**
     * 批量删除拟建项目-招投标-清单控制价表
     *
     * @param ids id
     * @return
     */
    boolean deleteByIds(List<String> ids);

    /**
     * 通过ID获取拟建项目-招投标-清单控制价表信息
     *
     * @param id 拟建项目-招投标-清单控制价表ID
     * @return 拟建项目-招投标-清单控制价表
     */
    BiddingPriceLimit getById(@Param("id") String id);

    /**
     * 列表
     *
     * @param queryFilter
     * @return 拟建项目-招投标-清单控制价表
     */
    PageList<BiddingPriceLimit> queryAllByPage(QueryFilter<BiddingPriceLimit> queryFilter);

    /**
     * In the implementation oldProjectIds is split on commas, and a blank newProjectId adds no
     * column to set.
     */
    void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);
}
