package com.alrania.cqxy.contract.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.contract.model.FundPlan;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
* 资金计划信息表服务层
*
*/
public interface FundPlanManager extends BaseManager<FundPlan> {

    /**
     * 根据Ids删除资金计划信息及外键关联关系
     *
     * @param ids 外键集合
     * @return boolean
     */
    public boolean deleteByIds(List<String> ids);

    /**
     * 导入Excel数据
     *
     * @param file 上传文件
     * @param projectId 项目ID
     * @param contractId 合同ID
     */
    public void importExcelData(MultipartFile file, String projectId, String contractId);

    /**
     * 导出数据到Excel
     *
     * @param queryFilter 通用查询器
     * @param response    响应对象
     * @throws IOException
     */
    public void exportDatatoExcel(QueryFilter<FundPlan> queryFilter, HttpServletResponse response) throws IOException;

    /**
     * S-导出数据到Excel
     *
     * @param queryFilter 通用查询器
     * @param response    响应对象
     * @throws IOException
     */
    public void exportDatatoExcel2(QueryFilter<FundPlan> queryFilter, HttpServletResponse response) throws IOException;

    /**
     * 根据ID查询详情
     *
     * @param id 主键ID
     * @return FundPlan
     */
    FundPlan getById(@Param("id") String id);

    /**
     * S-分页查询所有数据
     *
     * @param queryFilter 通用查询器
     * @return PageList<FundPlan>
     */
    public PageList<FundPlan> queryAllByPage(QueryFilter<FundPlan> queryFilter);

}
