package com.alrania.cqxy.feasiblePlan.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.feasiblePlan.model.PlanningSelectionLand;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 规划选址用地信息Manager接口
 */
public interface PlanningSelectionLandManager extends BaseManager<PlanningSelectionLand> {

   /**
    *  导入Excel数据
    * @param file 文件
    * @param projectId 项目ID
    */
   void importExcelData(MultipartFile file,String projectId);
   /**
    * 删除规划选址用地信息
    * @param ids 数据id
    */
   boolean deleteByIds(List<String> ids);


    /**
     * 规划选址用地信息导出
     * @param queryFilter
     * @param response
     * @throws IOException
     */
   void exportDatatoExcel(QueryFilter<PlanningSelectionLand> queryFilter, HttpServletResponse response) throws IOException;

    /**
     * 根据Id查询规划选址用地信息
     * @param id
     * @return
     */
   PlanningSelectionLand getById(@Param("id") String id);
   /**
    * 分页查询全部信息
    * @param queryFilter 查询条件实体
    * @return 所有数据
    */
   PageList<PlanningSelectionLand> queryAllByPage(QueryFilter<PlanningSelectionLand> queryFilter);

   /**
    * 根据projectId 批量更新 项目ID
    * @param oldProjectIds 原有项目ID
    * @param newProjectId 最新项目ID
    */
   void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);

}
