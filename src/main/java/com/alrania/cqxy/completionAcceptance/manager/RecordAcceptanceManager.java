package com.alrania.cqxy.completionAcceptance.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.completionAcceptance.model.RecordAcceptance;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 竣工资料验收接口
 */
public interface RecordAcceptanceManager extends BaseManager<RecordAcceptance> {


    /**
     * @description 通过ID集合，批量删除
     * @param ids id 集合
     * @return 删除结果
     */
    boolean deleteByIds(List<String> ids);

    /**
     * @param multipartFile
     * @param projectId
     * @description 导入excel数据
     */
    void importExcelData(MultipartFile multipartFile, String projectId);

    /**
     * @param queryFilter
     * @param response
     * @description 导出excel
     */
    void exportDatatoExcel(QueryFilter<RecordAcceptance> queryFilter, HttpServletResponse response) throws IOException;

    /**
     * @description 根据ID查询一条记录
     * @param id id
     * @return 返回该记录的实体类
     */
    RecordAcceptance getById(@Param("id") String id);

    /**
     * @description 分页列表
     * @param queryFilter
     * @return
     * @Param[queryFilter:]
     */
    PageList<RecordAcceptance> queryAllByPage(QueryFilter<RecordAcceptance> queryFilter);

    /**
     * 根据项目ID修改竣工资料验收中的所属项目ID
     * @param oldProjectIds
     * @param newProjectId
     */
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId);
}
