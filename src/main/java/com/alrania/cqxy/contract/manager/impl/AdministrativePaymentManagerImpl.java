/*
 * Deletes administrative payment records by id, first calling the grm retrieval manager for each
 * id and then removing the rows in one batch.
 */
package com.alrania.cqxy.contract.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.cqxy.contract.dao.AdministrativePaymentDao;
import com.alrania.cqxy.contract.manager.AdministrativePaymentManager;
import com.alrania.cqxy.contract.model.AdministrativePayment;
import com.alrania.cqxy.search.manager.GlobalRetrievalManager;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同管理-行政缴费 manager实现类
 */
@Service
public class AdministrativePaymentManagerImpl extends BaseManagerImpl<AdministrativePaymentDao, AdministrativePayment> implements AdministrativePaymentManager {

    /**
     * Retrieval manager whose entries must be cleared alongside the deleted rows.
     */
    @Autowired
    private GlobalRetrievalManager grm;

    @Override
    public boolean deleteByIds(List<String> ids) {
        // A null list throws NullPointerException here, before any row is removed; an empty list
        // makes no calls.
        ids.forEach(ele -> {
            // The fixed first argument 1 is passed unchanged for every id.
            grm.remove(1, ele);
        });
        // The batch row delete runs only after each grm.remove call has returned.
        return removeByIds(ids);
    }
}
