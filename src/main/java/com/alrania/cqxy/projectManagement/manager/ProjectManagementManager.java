package com.alrania.cqxy.projectManagement.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.projectManagement.vo.MergeItemsVo;
import com.alrania.cqxy.projectManagement.vo.ProjectLandCostVo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 项目设置-项目管理 服务类
 * </p>
 *
 */
public interface ProjectManagementManager extends BaseManager<ProjectManagement> {

    /**
     * 导入
     * @param file
     */
    void importExcelData(MultipartFile file);

    /**
     * 导出
     * @param queryFilter
     * @param response
     * @throws IOException
     */
    void exportDatatoExcel(QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws IOException;

    /**
     * 生成流水号
     * @return
     */
    Integer createSnNum();

    /**
     * 分页查询，将部分返回项改为中文
     * @param queryFilter
     * @return
     */
    PageList<ProjectManagement> queryAllByPage(QueryFilter<ProjectManagement> queryFilter);

    /**
     * 统计合同金额
     * @param queryFilter
     * @return
     */
    List<Map<String,Object>> queryProjectMoneyGroupByType(QueryFilter<ProjectManagement> queryFilter);

    /**
     * 不使用filter的分页查询
     * @param queryFilter
     * @return
     */
    PageList<ProjectManagement> noFilterPage(QueryFilter<ProjectManagement> queryFilter);

    /**
     * 不需要分页不需要过滤的简单查询
     * @param queryFilter
     * @return
     */
    List<ProjectManagement> queryList(QueryFilter<ProjectManagement> queryFilter);

    /**
     * 设置当前项目
     * @param projectId
     * @return
     */
    int setCurrentProject(String projectId);

    /**
     * 检查是否设置了当前项目
     * @return
     */
    boolean hasCurrentProject();

    /**
     * 保存项目方法
     * @param pm
     * @return
     */
    boolean savePm(ProjectManagement pm);

    /**
     * 根据父节点id修改
     * @param parentId
     */
    void updateHasChildrenByParentId(String parentId);

    /**
     * 修改状态
     * @param projectId
     * @param status
     */
    void updateStatusById(String projectId, Integer status);

    /**
     * 合并项目
     * @param mergeItemsVo
     */
    void mergeItems(MergeItemsVo mergeItemsVo);

    /**
     * 根据ids修改parent_id字段
     * @param parentId
     * @param ids
     */
    void updateParentIdByIds(String parentId, String ids);

    /**
     * 分割项目
     * @param id
     */
    void splitItems(String id);

    /**
     * 修改造价咨询合同ID字段
     * @param id
     * @param consultation
     */
    void updateCostConsultationById(String id, String consultation);

    /**
     * 修改补偿金额
     * @param landCostVo
     */
    void updateLandCostById(ProjectLandCostVo landCostVo);

}
