package com.alrania.cqxy.projectManagement.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectManagement.model.ProjectStart;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 项目资料-项目开工 服务类
 * </p>
 *
 */
public interface ProjectStartManager extends BaseManager<ProjectStart> {

    /**
     * 文件导入
     * @param file
     * @param projectId
     */
    void importExcelData(MultipartFile file, String projectId);

    /**
     * 项目导出
     * @param queryFilter
     * @param response
     */
    void exportDataToExcel(QueryFilter<ProjectStart> queryFilter, HttpServletResponse response) throws IOException;

    /**
     * 根据id列表删除，包含附件
     * @param ids
     * @return
     */
    boolean deleteByIds(List<String> ids);

    /**
     * 根据id获取，包含附件
     * @param id
     * @return
     */
    ProjectStart getById(String id);

    /**
     * 包含附件分页查询所有
     * @param queryFilter
     * @return
     */
    PageList<ProjectStart> queryAllByPage(QueryFilter<ProjectStart> queryFilter);

}
