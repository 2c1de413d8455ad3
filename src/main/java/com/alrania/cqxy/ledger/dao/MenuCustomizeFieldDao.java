package com.alrania.cqxy.ledger.dao;

import com.alrania.cqxy.ledger.model.MenuCustomizeField;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 菜单自定义字段对应索引表 Mapper 接口
 *
 */
public interface MenuCustomizeFieldDao extends BaseMapper<MenuCustomizeField> {

}
