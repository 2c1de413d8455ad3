package com.alrania.cqxy.designEstimate.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.designEstimate.model.Estimate;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * 概算信息Manager接口
 */
public interface EstimateManager extends BaseManager<Estimate> {

   /**
    *  导入Excel数据
    * @param file 文件
    * @param projectId 项目ID
    */
   void importExcelData(MultipartFile file,String projectId);
   /**
    * 删除概算信息
    * @param ids 数据id
    */
   boolean deleteByIds(List<String> ids);

    /**
     * 概算信息导出
     * @param queryFilter
     * @param response
     * @throws IOException
     */
   void exportDatatoExcel(QueryFilter<Estimate> queryFilter, HttpServletResponse response) throws IOException;

    /**
     *  根据ID查询概算信息详情
     * @param id
     * @return
     */
   Estimate getById(String id);
   /**
    * 分页查询全部信息
    * @param queryFilter 查询条件实体
    * @return 所有数据
    */
   PageList<Estimate> queryAllByPage(QueryFilter<Estimate> queryFilter);

    /**
     * 根据projectId 批量更新 项目ID
     * @param oldProjectIds 原有项目ID
     * @param newProjectId 最新项目ID
     */
   void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);

    /**
     * 查询项目某年度完成的投资额（单位：元），年度为空时查询累计
     * @param projectId 项目ID
     * @param year 年度（yyyy）
     * @return 投资额，无数据时为0
     */
   BigDecimal getEstimate(String projectId, String year);
}
