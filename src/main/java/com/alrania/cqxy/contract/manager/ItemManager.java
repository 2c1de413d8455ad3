package com.alrania.cqxy.contract.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.contract.model.Item;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
* 合同明细表服务层
*
*/
public interface ItemManager extends BaseManager<Item> {

    /**
     * S-分页查询所有数据
     *
     * @param queryFilter 通用查询器
     * @return PageList<Item>
     */
    public PageList<Item> queryAllByPage(QueryFilter<Item> queryFilter);

    /**
     * S-根据Ids删除
     *
     * @param ids Ids集合
     * @return boolean
     */
    public boolean deleteByIds(List<String> ids);

    /**
     * S-批量导入Excel数据
     *
     * @param file       上传文件
     * @param contractId 合同ID
     */
    void importExcelData(MultipartFile file, String contractId);

    /**
     * S-读取Excel数据
     *
     * @param file 上传文件
     * @return List<Item>
     */
    public List<Item> readExcelData(MultipartFile file);

    /**
     * S-导出数据到Excel
     *
     * @param queryFilter 通用查询器
     * @param response    响应对象
     * @throws IOException IOException
     */
    public void exportDatatoExcel(QueryFilter<Item> queryFilter, HttpServletResponse response) throws IOException;
}
