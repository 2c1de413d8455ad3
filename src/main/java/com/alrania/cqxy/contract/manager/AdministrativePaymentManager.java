package com.alrania.cqxy.contract.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cqxy.contract.model.AdministrativePayment;

import java.util.List;

/**
* 管理员支付类服务层
*
*/
public interface AdministrativePaymentManager extends BaseManager<AdministrativePayment> {

    /**
     * 根据Ids删除支付信息及外键关联关系
     *
     * @param ids 外键集合
     * @return boolean
     */
    public boolean deleteByIds(List<String> ids);

}
