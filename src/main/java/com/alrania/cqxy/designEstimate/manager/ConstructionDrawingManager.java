package com.alrania.cqxy.designEstimate.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.designEstimate.model.ConstructionDrawing;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * 施工图设计信息Manager接口
 */
public interface ConstructionDrawingManager extends BaseManager<ConstructionDrawing> {

   /**
    *  导入Excel数据
    * @param file 文件
    * @param projectId 项目ID
    */
   void importExcelData(MultipartFile file,String projectId);
   /**
    * 删除施工图设计信息
    * @param ids 数据id
    */
   boolean deleteByIds(List<String> ids);

    /**
     * 施工图设计信息导出
     * @param queryFilter
     * @param response
     * @throws IOException
     */
   void exportDatatoExcel(QueryFilter<ConstructionDrawing> queryFilter, HttpServletResponse response) throws IOException;

    /**
     *  根据ID查询施工图设计信息详情
     * @param id
     * @return
     */
   ConstructionDrawing getById(String id);
   /**
    * 分页查询全部信息
    * @param queryFilter 查询条件实体
    * @return 所有数据
    */
   PageList<ConstructionDrawing> queryAllByPage(QueryFilter<ConstructionDrawing> queryFilter);

    /**
     * 根据projectId 批量更新 项目ID
     * @param oldProjectIds 原有项目ID
     * @param newProjectId 最新项目ID
     */
   void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);
}
