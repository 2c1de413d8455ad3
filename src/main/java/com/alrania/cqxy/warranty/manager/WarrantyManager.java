package com.alrania.cqxy.warranty.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.warranty.entity.Warranty;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * (Warranty)表服务接口
 *
 */
public interface WarrantyManager extends BaseManager<Warranty> {
    /**
     * 批量导入Excel数据
     */
    void importExcelData(MultipartFile file, String projectId);

    /**
     * 导出数据到Excel
     */
    void exportDataToExcel(QueryFilter<Warranty> queryFilter, HttpServletResponse response) throws IOException;

    /**
     * 根据ID集合删除数据
     */
    boolean deleteByIds(List<String> ids);

    /**
     * 根据ID获取详情
     */
    Warranty getById(String id);

    /**
     * 分页查询所有数据
     */
    PageList<Warranty> queryAllByPage(QueryFilter<Warranty> queryFilter);
}
