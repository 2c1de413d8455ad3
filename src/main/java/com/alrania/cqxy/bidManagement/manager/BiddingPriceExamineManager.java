/*
 * Service contract for list and control-price review records on top of BaseManager: spreadsheet
 * import, export into an HTTP response, batch delete, lookup by id, paged listing and project
 * reassignment. Its import is the only one in this group that takes a price-limit id besides the
 * project id.
 */
package com.alrania.cqxy.bidManagement.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.bidManagement.model.BiddingPriceExamine;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 拟建项目-招投标-清单及控制价审查情况表 Manager接口
 *
 *
 */
public interface BiddingPriceExamineManager extends BaseManager<BiddingPriceExamine> {
    /**
     * Both ids are passed in by the caller; the file itself does not supply them.
     */
    void importExcelData(MultipartFile file,String projectId,String priceLimitId);
    /**
     * Writes the rows matching the filter into the response, and failures while writing surface as
     * IOException.
     */
    void exportDatatoExcel(QueryFilter<BiddingPriceExamine> queryFilter, HttpServletResponse response) throws IOException;
    /**
     * 批量删除拟建项目-招投标-清单及控制价审查情况表
     *
     * @param ids id
     * @return
     */
    boolean deleteByIds(List<String> ids);

    /**
     * 通过ID获取拟建项目-招投标-清单及控制价审查情况表信息
     *
     * @param id 拟建项目-招投标-清单及控制价审查情况表ID
     * @return 拟建项目-招投标-清单及控制价审查情况表
     */
    BiddingPriceExamine getById(@Param("id") String id);

    /**
     * 列表
     *
     * @param queryFilter
     * @return 拟建项目-招投标-清单及控制价审查情况表
     */
    PageList<BiddingPriceExamine> queryAllByPage(QueryFilter<BiddingPriceExamine> queryFilter);

    /**
     * Old project ids come in one string and are all moved to the single new id.
     */
    void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);
}
