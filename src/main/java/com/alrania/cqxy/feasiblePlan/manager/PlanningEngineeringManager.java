package com.alrania.cqxy.feasiblePlan.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.feasiblePlan.model.PlanningEngineering;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 工程规划信息Manager接口
 */
public interface PlanningEngineeringManager extends BaseManager<PlanningEngineering> {

   /**
    *  导入Excel数据
    * @param file 文件
    * @param projectId 项目ID
    */
   void importExcelData(MultipartFile file,String projectId);
   /**
    * 删除规划信息
    * @param ids 数据id
    */
   boolean deleteByIds(List<String> ids);

    /**
     * 工程规划信息导出
     * @param queryFilter
     * @param response
     * @throws IOException
     */
   void exportDatatoExcel(QueryFilter<PlanningEngineering> queryFilter, HttpServletResponse response) throws IOException;

    /**
     *  根据ID查询工程规划信息详情
     * @param id
     * @return
     */
   PlanningEngineering getById(@Param("id") String id);
   /**
    * 分页查询全部信息
    * @param queryFilter 查询条件实体
    * @return 所有数据
    */
   PageList<PlanningEngineering> queryAllByPage(QueryFilter<PlanningEngineering> queryFilter);

    /**
     * 根据projectId 批量更新 项目ID
     * @param oldProjectIds 原有项目ID
     * @param newProjectId 最新项目ID
     */
   void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);
}
