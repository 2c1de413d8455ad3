package com.alrania.cqxy.contract.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.contract.vo.ContractVo;
import com.alrania.cqxy.statistics.vo.StatisticsVo;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
* 合同信息表服务层
*
*/
public interface ContractManager extends BaseManager<Contract> {

    /**
     * 保存合同信息：主表保护基本信息，以及合同类型附表信息，从表保存明细信息
     *
     * @param contractVo 合同信息表实体类，带出的子实体类是已经填好对应的PK，对应关联FK
     * @return boolean
     */
    boolean saveContract(ContractVo contractVo);

    /**
     * 修改合同
     *
     * @param contractVo 合同实体
     * @return boolean
     */
    public boolean updateContract(ContractVo contractVo);

    /**
     * 根据主键Ids删除数据
     *
     * @param ids 主键Ids
     * @return boolean
     */
    public boolean removeContractByIds(List<String> ids);

    /**
     * 根据条件分页查询
     *
     * @param queryFilter 查询条件
     * @return PageList<ContractVo>
     */
    public PageList<ContractVo> queryAllByPage(QueryFilter<Contract> queryFilter);

    /**
     * S-分页本部施工履行
     *
     * @param queryFilter 通用查询器
     * @return PageList
     */
    public PageList<Contract> queryContractByPage(QueryFilter<Contract> queryFilter);


    /**
     * 根据ID查询详情—— Vo：把编号查出来
     *
     * @param id 主键ID
     * @return ContractVo
     */
    public ContractVo getVoById(String id);

    /**
     * S-批量导入Excel数据
     *
     * @param file      上传文件
     * @param projectId 项目ID
     */
    public void importExcelData(MultipartFile file, String projectId);

    /**
     * S-导出数据到Excel
     *
     * @param queryFilter 通用查询器
     * @param response    响应对象
     * @throws IOException
     */
    public void exportDatatoExcel(QueryFilter<Contract> queryFilter, HttpServletResponse response) throws IOException;

    /**
     * S-根据项目ID更新合同信息表的项目ID
     *
     * @param oldProjectId 原项目ID
     * @param newProjectId 新项目ID
     */
    public void updateProjectIdByProiectId(String oldProjectId, String newProjectId);

    /**
     * S-累计完成投资 本部施行
     *
     * @param statisticsVo 查询条件
     * @return List<Map < String, Object>>
     */
    List<Map<String, Object>> queryInvestment(StatisticsVo statisticsVo);

    /**
     * Takes a project ID and returns a BigDecimal total. Nothing here states whether a project
     * with no matching contracts yields null or zero, so callers should handle both. It is
     * separate from queryConstructionAmount2 below.
     */
    public BigDecimal queryConstructionAmount(String projectId);

    /**
     * 根据项目ID查询施工金额合计
     */
    public BigDecimal queryConstructionAmount2(String projectId);

    /**
     * 批量下载
     */
    public void downloadBatch(String projectId, List<String> contractIds, HttpServletResponse response);
}
