package com.alrania.cqxy.contract.dao;

import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.statistics.vo.StatisticsVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
* 合同信息表数据访问层
*
*/
public interface ContractDao extends BaseMapper<Contract> {

    /**
     * 基础分页查询列表
     *
     * @param page        分页对象
     * @param queryWrapper 查询参数
     * @return IPage<Contract>
     */
    IPage<Contract> queryAllByPage(IPage<Contract> page, @Param("ew") Wrapper<Contract> queryWrapper);

    /**
     * S-累计完成投资 本部施行
     *
     * @param statisticsVo 查询条件
     * @return List<Map < String, Object>>
     */
    List<Map<String, Object>> queryInvestment(@Param("statisticsVo") StatisticsVo statisticsVo);

    /**
     * S-根据项目ID查询累计施工数合计
     *
     * @param projectId 项目ID
     * @return BigDecimal
     */
    public BigDecimal queryConstructionAmount(@Param("projectId") String projectId);
}
