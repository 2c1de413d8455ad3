/*
 * Declares the service contract for project-establishment records. It has the same Excel import
 * per project, id-list deletion, Excel export into an HTTP response, lookup by id, paging and
 * project-id rebinding as the decision-basis contract, and adds two statistics calls.
 */
package com.alrania.cqxy.projectApproval.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectApproval.model.ProjectEstablishment;
import com.alrania.cqxy.statistics.vo.StatisticsVo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 决策管理表 服务类
 * </p>
 *
 * @Description: 立项文件
 */
public interface ProjectEstablishmentManager extends BaseManager<ProjectEstablishment> {

    void importExcelData(MultipartFile file, String projectId);

    boolean deleteByIds(List<String> ids);

    void exportDatatoExcel(QueryFilter<ProjectEstablishment> queryFilter, HttpServletResponse response) throws IOException;

    ProjectEstablishment getById(@Param("id")String id);

    PageList<ProjectEstablishment> queryAllByPage(QueryFilter<ProjectEstablishment> queryFilter);

    //绑定项目id
    void updateProjectIdByProiectId(String oldProjectIds,String newProjectId);

    /**
     * Unlike the annual-plan contract, the map values here are Object, so callers must cast each
     * column value.
     */
    List<Map<String,Object>> queryInvestment(StatisticsVo vo);

    /**
     * The amount is returned as a String rather than as a numeric type.
     */
    String getMoneyByPid(String projectId);
}
