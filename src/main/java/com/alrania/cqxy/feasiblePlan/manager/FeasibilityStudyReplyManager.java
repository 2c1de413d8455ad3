package com.alrania.cqxy.feasiblePlan.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.feasiblePlan.model.FeasibilityStudyReply;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 可研报告批复Manager接口
 */
public interface FeasibilityStudyReplyManager extends BaseManager<FeasibilityStudyReply> {
   /**
    *  导入Excel数据
    * @param file 文件
    * @param projectId 项目id
    */
   void importExcelData(MultipartFile file,String projectId);
   /**
    * 删除可研报告批复
    * @param ids 数据id
    */
   boolean deleteByIds(List<String> ids);

   /**
    * 可研报告导出
    * @param queryFilter
    * @param response
    * @throws IOException
    */
   void exportDataToExcel(QueryFilter<FeasibilityStudyReply> queryFilter, HttpServletResponse response) throws IOException;

   /**
    * 根据ID查询可研报告批复详情
    * @param id
    * @return
    */
   FeasibilityStudyReply getById(@Param("id") String id);
   /**
    * 分页查询全部信息
    * @param queryFilter 查询条件实体
    * @return 所有数据
    */
   PageList<FeasibilityStudyReply> queryAllByPage(QueryFilter<FeasibilityStudyReply> queryFilter);

   /**
    * 根据projectId 批量更新 项目ID
    * @param oldProjectIds 原有项目ID
    * @param newProjectId 最新项目ID
    */
   void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);

   /**
    * 根据项目ID查询可研批复信息
    * @param projcetId 项目ID
    * @return
    */
    FeasibilityStudyReply getByProjectId(String projcetId);

}
