package com.alrania.cqxy.ledger.dao;

import com.alrania.cqxy.ledger.model.MenuField;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 菜单字段主键 Mapper 接口
 * </p>
 *
 */
public interface MenuFieldDao extends BaseMapper<MenuField> {

}
