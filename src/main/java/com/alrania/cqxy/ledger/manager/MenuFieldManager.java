package com.alrania.cqxy.ledger.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cqxy.ledger.model.MenuField;

/**
 * <p>
 * 菜单字段主键 服务类
 * </p>
 *
 */
public interface MenuFieldManager extends BaseManager<MenuField> {

}
