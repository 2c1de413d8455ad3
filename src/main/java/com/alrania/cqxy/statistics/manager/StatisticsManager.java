/*
 * Spring service bean that receives a dictionary manager, the statistics DAO and a query-filter
 * helper by field injection.
 */
package com.alrania.cqxy.statistics.manager;

import com.alrania.base.manager.QueryFilterHelper;
import com.alrania.cqxy.statistics.dao.StatisticsDao;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName：StatisticsManager
 **/
@Service
public class StatisticsManager {
    @Autowired
    private SysDictionaryManager sdm;
    /**
     * Required injection, so a StatisticsDao bean must exist when the context starts.
     */
    @Autowired
    private StatisticsDao statisticsDao;
    @Autowired
    private QueryFilterHelper queryFilterHelper;
}
