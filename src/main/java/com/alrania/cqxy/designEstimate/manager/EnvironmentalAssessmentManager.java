package com.alrania.cqxy.designEstimate.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.designEstimate.model.EnvironmentalAssessment;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * 环评信息Manager接口
 */
public interface EnvironmentalAssessmentManager extends BaseManager<EnvironmentalAssessment> {

   /**
    *  导入Excel数据
    * @param file 文件
    * @param projectId 项目ID
    */
   void importExcelData(MultipartFile file,String projectId);
   /**
    * 删除环评信息
    * @param ids 数据id
    */
   boolean deleteByIds(List<String> ids);

    /**
     * 环评信息导出
     * @param queryFilter
     * @param response
     * @throws IOException
     */
   void exportDatatoExcel(QueryFilter<EnvironmentalAssessment> queryFilter, HttpServletResponse response) throws IOException;

    /**
     *  根据ID查询环评信息详情
     * @param id
     * @return
     */
   EnvironmentalAssessment getById(String id);
   /**
    * 分页查询全部信息
    * @param queryFilter 查询条件实体
    * @return 所有数据
    */
   PageList<EnvironmentalAssessment> queryAllByPage(QueryFilter<EnvironmentalAssessment> queryFilter);

    /**
     * 根据projectId 批量更新 项目ID
     * @param oldProjectIds 原有项目ID
     * @param newProjectId 最新项目ID
     */
   void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);
}
