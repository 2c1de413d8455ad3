/*
 * Declares the service contract for construction permit records on top of the generic BaseManager,
 * adding file import under a project id, filtered export and paging, lookup by id and project id
 * reassignment.
 */
package com.alrania.cqxy.constructionPermit.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.constructionPermit.model.ConstructionPermit;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
* <p>描述：施工许可证表 Manager接口</p>
* <p>方法：1.创建 2.删除 3.修改 4.查询 5.查询全部 6.分页查询</p>
*/
public interface ConstructionPermitManager extends BaseManager<ConstructionPermit> {
    /**
    * 导入数据
    * */
    void  importExcelData(MultipartFile file, String  projectId);

    /**
     * Deletes by a list of primary keys, reporting the outcome only as a boolean.
     */
    boolean deleteByIds(List<String> ids);

    /**
     * Writes its output into the servlet response rather than returning it, and may throw
     * IOException.
     */
    void exportDatatoExcel(QueryFilter<ConstructionPermit> filter, HttpServletResponse response) throws IOException;

    ConstructionPermit getById(@Param("id") String id);

    PageList<ConstructionPermit> queryAllByPage(QueryFilter<ConstructionPermit> filter);

    /**
     * 根据旧工程id获取数据并改为新的工程id
     * @param oldProjectId
     * @param newProjectId
     */
    void updateProjectIdByProiectId(String oldProjectId,String newProjectId);
}
