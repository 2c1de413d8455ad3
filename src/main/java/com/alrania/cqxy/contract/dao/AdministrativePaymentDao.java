package com.alrania.cqxy.contract.dao;

import com.alrania.cqxy.contract.model.AdministrativePayment;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* 管理员支付类数据访问层
*
*/
public interface AdministrativePaymentDao extends BaseMapper<AdministrativePayment> {

    /**
     * 批量插入管理员支付信息
     *
     * @param entities 管理员支付类实体集合
     * @return int 影响行数
     */
    int insertBatch(@Param("entities") List<AdministrativePayment> entities);

    /**
     * 批量插入或更新管理员支付信息
     *
     * @param entities 管理员支付类实体集合
     * @return int 影响行数
     */
    int insertOrUpdateBatch(@Param("entities") List<AdministrativePayment> entities);

}
