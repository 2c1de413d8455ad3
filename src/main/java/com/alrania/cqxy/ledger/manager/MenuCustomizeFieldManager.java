package com.alrania.cqxy.ledger.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cqxy.ledger.model.MenuCustomizeField;

/**
 *  服务类
 *
 */
public interface MenuCustomizeFieldManager extends BaseManager<MenuCustomizeField> {
				
}
