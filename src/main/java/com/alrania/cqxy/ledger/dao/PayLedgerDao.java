/*
 * Declares a MyBatis-Plus mapper for PayLedgerVo with one paged query.
 */
package com.alrania.cqxy.ledger.dao;

import com.alrania.cqxy.ledger.vo.PayLedgerVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

public interface PayLedgerDao extends BaseMapper<PayLedgerVo> {

    /**
     * The condition wrapper is bound as "ew" so the mapped SQL can reference its generated
     * conditions. The page argument is filled and returned.
     */
    IPage<PayLedgerVo> queryByPage(IPage<PayLedgerVo> page, @Param("ew") Wrapper<PayLedgerVo> queryWrapper);

}
