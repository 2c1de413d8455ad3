package com.alrania.cqxy.processManagermant.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.processManagermant.model.ProgressManage;
import com.alrania.cqxy.processManagermant.vo.AppropriatedlVo;
import com.alrania.cqxy.processManagermant.vo.ProgressManageTotalVo;
import com.alrania.cqxy.statistics.vo.StatisticsVo;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * Manager for ProgressManage records. Besides CRUD and Excel transfer, it computes appropriated
 * amounts, approval-form export and recalculation per project.
 */
public interface ProgressManageManager extends BaseManager<ProgressManage> {
    /**
     * Import is scoped by both projectId and contractId.
     */
    void importExcelData(MultipartFile file, String projectId, String contractId);

    boolean deleteByIds(List<String> ids);

    void exportDataToExcel(QueryFilter<ProgressManage> queryFilter, HttpServletResponse response)
            throws IOException;

    ProgressManage getById(@Param("id") String id);

    PageList<ProgressManage> queryAllByPage(QueryFilter<ProgressManage> queryFilter);

    /**
     * The boolean result reports the outcome of the combined save-or-update.
     */
    boolean saveOrUpdateEntity(ProgressManage progressManage);

    /**
     * 重新生成关联码后再对数据进行更新
     * @param oldProjectId 旧项目id
     * @param newProjectId 新项目id
     */
    void updateProjectIdByProiectId(String oldProjectId, String newProjectId);

    /**
     * 获取指标管理	(金额)、(%)
     *
     * @param statisticsVo
     */
    List<Map<String, Object>> queryInvestment(StatisticsVo statisticsVo);

    /**
     * 拨款总金额
     * @param appropriatedlVo 类型、项目id、不拨原因
     * @return BigDecimal
     */
    BigDecimal getAmountAppropriatedl(AppropriatedlVo appropriatedlVo);

    /**
     * 未拨原因
     * @param projectId 项目id
     * @param registerDate 审批日期
     * @return BigDecimal
     */
    BigDecimal getNotAppropriatedl(String projectId, String registerDate);

    /**
     * Exports a single record, chosen by id, as an approval form. IOException is declared, so
     * response write failures reach the caller.
     */
    void exportApprovalForm(String id, HttpServletResponse response) throws IOException;

    /**
     * 通过项目id获取工程进度页面的列表 以及人工费、材料费、机械费、其它用途所对应的值
     * @param progressManageTotalVo 项目id
     * @return ProgressManageTotalVo
     */
    ProgressManageTotalVo getProgressByProjectId(ProgressManageTotalVo progressManageTotalVo);

    /**
     * 项目id获取待办页面需要的数据
     * @param projectId 项目id
     * @return ProgressManage
     */
    ProgressManage getProgressManageByProjectId(String projectId);

    /**
     * 项目id获取已拨总金额
     * @param projectId 项目id
     */
    BigDecimal geTamountAppropriatedTotalByProjectId(String projectId);

    /**
     * 项目id和用途（工程实体费、材料费、人工费、机械费、防疫环保费用、疫情防控费用）获取已拨款总金额
     * @param operation true in   false not in
     * @param projectId 项目id
     * @param purpose 项目用途
     */
    BigDecimal geTamountAppropriatedTotalByProjectIdAndPurpose(String projectId, boolean operation, String purpose);



    /**
     * Takes a MyBatis-Plus LambdaQueryWrapper, so the caller builds the query conditions.
     */
    List<ProgressManage> fundplanGetProgressManage(LambdaQueryWrapper<ProgressManage> lambdaQueryWrapper);

    /**
     * Both projectId and purpose are passed as plain strings. The result is a BigDecimal amount.
     */
    BigDecimal getTwoPrice(String projectId, String purpose);

    /**
     * 重新计算
     * @param projectId
     */
    void recalManage(String projectId);
}
