/*
 * Declares the service contract for decision-basis records on top of BaseManager. It covers
 * importing an Excel upload for a given project, deleting a list of ids, exporting filtered
 * records as Excel into an HTTP response, fetching by id, paging, and a project-id rebinding call
 * that takes old and new ids.
 */
package com.alrania.cqxy.projectApproval.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectApproval.model.DecisionBasis;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 决策管理表 服务类
 * </p>
 *
 * @Description: 决策依据表
 */
public interface DecisionBasisManager extends BaseManager<DecisionBasis> {

    void importExcelData(MultipartFile file, String projectId);

    boolean deleteByIds(List<String> ids);

    void exportDatatoExcel(QueryFilter<DecisionBasis> queryFilter, HttpServletResponse response) throws IOException;

    DecisionBasis getById(@Param("id")String id);

    PageList<DecisionBasis> queryAllByPage(QueryFilter<DecisionBasis> queryFilter);

    //绑定项目id
    void updateProjectIdByProiectId(String oldProjectIds,String newProjectId);
}
