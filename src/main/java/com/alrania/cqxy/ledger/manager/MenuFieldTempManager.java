/*
 * Extends the generic MenuFieldTemp service with custom-menu operations. Three read methods take
 * the same MenuCustomizeParamVo and return a MenuCustomizeVo. An export writes to the HTTP
 * response, and two helpers list a table's columns or test for one.
 */
package com.alrania.cqxy.ledger.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cqxy.ledger.model.MenuFieldTemp;
import com.alrania.cqxy.ledger.vo.MenuCustomizeParamVo;
import com.alrania.cqxy.ledger.vo.MenuCustomizeVo;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface MenuFieldTempManager extends BaseManager<MenuFieldTemp> {

    MenuCustomizeVo getDataById(MenuCustomizeParamVo reqVo);

    MenuCustomizeVo getDataByIds(MenuCustomizeParamVo reqVo);
    MenuCustomizeVo getDataByTemplate(MenuCustomizeParamVo reqVo);

    void exportDataToExcel(MenuCustomizeParamVo reqVo, HttpServletResponse response) throws IOException;

    List<String> getColumnByTable(String table);

    boolean haveColumn(String table, String column);

}
