package com.alrania.cqxy.ledger.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.cqxy.ledger.dao.MenuFieldDao;
import com.alrania.cqxy.ledger.manager.MenuFieldManager;
import com.alrania.cqxy.ledger.model.MenuField;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 菜单字段主键 服务实现类
 * </p>
 */
@Service
public class MenuFieldManagerImpl extends BaseManagerImpl<MenuFieldDao, MenuField> implements MenuFieldManager {

}
