package com.alrania.cqxy.ledger.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.cqxy.ledger.dao.MenuCustomizeFieldDao;
import com.alrania.cqxy.ledger.manager.MenuCustomizeFieldManager;
import com.alrania.cqxy.ledger.model.MenuCustomizeField;

import org.springframework.stereotype.Service;

/**
 *  服务实现类
 *
 */
@Service
public class MenuCustomizeFieldManagerImpl extends BaseManagerImpl<MenuCustomizeFieldDao, MenuCustomizeField> implements MenuCustomizeFieldManager {

}
