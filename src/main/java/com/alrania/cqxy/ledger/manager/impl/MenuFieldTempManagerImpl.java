/*
 * Builds custom ledgers from saved templates. Each template lists fields, and each field is tied
 * to a table either directly or through a FunctionEnum menu code. getDataByTemplate checks every
 * field against the table's real columns and gives each distinct column a query alias. It then
 * runs one query per table limited to the chosen project and places the per-table results side by
 * side by row index. exportDataToExcel writes that result as an .xls sheet with a serial column in
 * front.
 */
package com.alrania.cqxy.ledger.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.cqxy.ledger.dao.MenuFieldTempDao;
import com.alrania.cqxy.ledger.manager.MenuCustomizeFieldManager;
import com.alrania.cqxy.ledger.manager.MenuFieldTempManager;
import com.alrania.cqxy.ledger.model.MenuCustomizeField;
import com.alrania.cqxy.ledger.model.MenuFieldTemp;
import com.alrania.cqxy.ledger.vo.MenuCustomizeParamVo;
import com.alrania.cqxy.ledger.vo.MenuCustomizeVo;
import com.alrania.cqxy.search.enums.FunctionEnum;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * <p>
 * 菜单自定义字段模板表 服务实现类
 * </p>
 */
@Service
public class MenuFieldTempManagerImpl extends BaseManagerImpl<MenuFieldTempDao, MenuFieldTemp> implements MenuFieldTempManager {

    @Autowired
    private MenuCustomizeFieldManager menuCustomizeFieldManager;

    /**
     * getDataById and getDataByIds both return exactly what getDataByTemplate returns for the same
     * request.
     */
    @Override
    public MenuCustomizeVo getDataById(MenuCustomizeParamVo reqVo) {
        return getDataByTemplate(reqVo);
    }

    @Override
    public MenuCustomizeVo getDataByIds(MenuCustomizeParamVo reqVo) {
        return getDataByTemplate(reqVo);
    }

    /**
     * 根据模板查询数据：模板字段按菜单对应的表分组查询（只查模板项目的数据），第N行为各菜单的第N条数据
     */
    @Override
    public MenuCustomizeVo getDataByTemplate(MenuCustomizeParamVo reqVo) {
        Assert.notNull(reqVo.getId(), "模板ID不能为空");
        MenuFieldTemp temp = getById(reqVo.getId());
        Assert.notNull(temp, "模板不存在");
        // A project id in the request takes priority over the one stored on the template.
        String projectId = StringUtils.isNotBlank(reqVo.getProjectId()) ? reqVo.getProjectId() : temp.getProjectId();
        // Template fields in SN_ order; this order sets both the result columns and the alias
        // numbering.
        List<MenuCustomizeField> heads = menuCustomizeFieldManager.list(new QueryWrapper<MenuCustomizeField>()
                .eq("TEMP_ID_", reqVo.getId()).orderByAsc("SN_"));
        // 表 -> (列 -> 查询别名)
        Map<String, Map<String, String>> tables = new LinkedHashMap<>();
        // 字段 -> [表, 查询别名]
        List<String[]> headAlias = new ArrayList<>();
        Map<String, List<String>> columns = new HashMap<>();
        for (int i = 0; i < heads.size(); i++) {
            MenuCustomizeField head = heads.get(i);
            // An explicit table name wins. Otherwise the menu alias is matched against
            // FunctionEnum codes, and an unmatched alias leaves the table null.
            String table = StringUtils.isNotBlank(head.getTableName()) ? head.getTableName() : getTableByMenuAlias(head.getMenuAlias());
            // Column lists are cached per table for this call, so each table's columns are read
            // once here. A null table yields no columns and ends in the error below.
            List<String> tableColumns = null == table ? new ArrayList<>() : columns.computeIfAbsent(table, this::getColumnByTable);
            String column = null;
            // Names match case-insensitively, and the loop does not stop early, so the last
            // matching column name is kept.
            for (String ele : tableColumns) {
                if (ele.equalsIgnoreCase(head.getField())) {
                    column = ele;
                }
            }
            if (null == column) {
                throw new RuntimeException("菜单【" + head.getMenuAlias() + "】不存在字段【" + head.getField() + "】");
            }
            // The alias is c plus the index of the first field that used this column, and a
            // repeated column reuses it. E.g. fields T.A, U.B, T.A give T {A: c0} and U {B: c1},
            // and the third field also reads c0.
            String alias = tables.computeIfAbsent(table, k -> new LinkedHashMap<>()).computeIfAbsent(column, k -> "c" + headAlias.size());
            headAlias.add(new String[]{table, alias});
        }
        // 按表查询数据
        Map<String, List<Map<String, Object>>> tableData = new HashMap<>();
        int total = 0;
        for (Map.Entry<String, Map<String, String>> ele : tables.entrySet()) {
            String table = ele.getKey();
            // The project table is filtered by its own id through the second argument, and any
            // table with a PROJECT_ID_ column is filtered by project through the third. A table
            // with neither gets two nulls. haveColumn reads the column list again rather than
            // using the cache.
            boolean projectTable = "BIZ_PROJECT_MANAGEMENT".equalsIgnoreCase(table);
            List<LinkedHashMap<String, Object>> rows = baseMapper.getDataByIds(table,
                    projectTable ? projectId : null, haveColumn(table, "PROJECT_ID_") ? projectId : null, ele.getValue());
            List<Map<String, Object>> list = new ArrayList<>();
            for (LinkedHashMap<String, Object> row : rows) {
                // Rows are copied into case-insensitive maps so the aliases c0, c1 and so on match
                // whatever key case the database returns.
                Map<String, Object> ci = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                ci.putAll(row);
                list.add(ci);
            }
            tableData.put(table, list);
            // The table with the most rows decides the row count.
            total = Math.max(total, list.size());
        }
        // 合并数据
        List<Map<String, Object>> data = new ArrayList<>();
        for (int r = 0; r < total; r++) {
            Map<String, Object> line = new LinkedHashMap<>();
            for (int i = 0; i < heads.size(); i++) {
                List<Map<String, Object>> list = tableData.get(headAlias.get(i)[0]);
                // Row r takes the r-th row of each table, and a table with fewer rows gives null
                // there. Keys are menu alias plus field, so two fields with the same pair share
                // one key and the later one wins. Dates are turned into text.
                Object value = r < list.size() ? list.get(r).get(headAlias.get(i)[1]) : null;
                line.put(heads.get(i).getMenuAlias() + "." + heads.get(i).getField(), value instanceof Date ? BizUtils.handleDateFormat((Date) value) : value);
            }
            data.add(line);
        }
        MenuCustomizeVo result = new MenuCustomizeVo();
        result.setId(temp.getId());
        result.setName(temp.getName());
        result.setHeads(heads);
        result.setData(data);
        result.setTotal(total);
        return result;
    }

    /**
     * 根据菜单别名获取表名
     */
    private String getTableByMenuAlias(String menuAlias) {
        for (FunctionEnum ele : FunctionEnum.values()) {
            if (ele.getCode().equals(menuAlias)) {
                return ele.getTableName();
            }
        }
        return null;
    }

    /**
     * Re-runs the template query and writes field i into column i + 1, with column 0 as the
     * serial. A blank template name is replaced by 自定义台账 as both sheet and file name.
     */
    @Override
    public void exportDataToExcel(MenuCustomizeParamVo reqVo, HttpServletResponse response) throws IOException {
        MenuCustomizeVo vo = getDataByTemplate(reqVo);
        String fileName = StringUtils.isBlank(vo.getName()) ? "自定义台账" : vo.getName();
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        HSSFFont font = workbook.createFont();
        font.setFontName("宋体");
        cellStyle.setFont(font);
        cellStyle.setWrapText(true);
        List<MenuCustomizeField> heads = vo.getHeads();
        // 标题行
        HSSFRow titleRow = sheet.createRow(0);
        BizUtils.handelCell(workbook, fileName, titleRow.createCell(0), fileName, true);
        // 表头行
        HSSFRow headRow = sheet.createRow(1);
        BizUtils.handelCell(workbook, fileName, headRow.createCell(0), "序号", true);
        for (int i = 0; i < heads.size(); i++) {
            BizUtils.handelCell(workbook, fileName, titleRow.createCell(i + 1), "");
            BizUtils.handelCell(workbook, fileName, headRow.createCell(i + 1), heads.get(i).getFieldName(), true);
        }
        // With no fields the title would merge only the single cell A1, so the merge is skipped.
        if (heads.size() > 0) {
            sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, heads.size()));
        }
        // 数据行
        int row = 2;
        for (Map<String, Object> ele : vo.getData()) {
            HSSFRow listRow = sheet.createRow(row);
            // The serial is row - 1, so the first data row, sheet row 2, is numbered 1; null
            // values are written as empty text.
            BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(0), String.valueOf(row - 1));
            for (int i = 0; i < heads.size(); i++) {
                Object value = ele.get(heads.get(i).getMenuAlias() + "." + heads.get(i).getField());
                BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(i + 1), null == value ? "" : String.valueOf(value));
            }
            row++;
        }
        sheet.setColumnWidth(0, 2000);
        for (int i = 1; i <= heads.size(); i++) {
            sheet.setColumnWidth(i, 5000);
        }
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public List<String> getColumnByTable(String table) {
        return baseMapper.getColumnByTable(table);
    }

    /**
     * Case-insensitive check, e.g. project_id_ matches PROJECT_ID_; it queries the column list on
     * every call.
     */
    @Override
    public boolean haveColumn(String table, String column) {
        for (String ele : getColumnByTable(table)) {
            if (ele.equalsIgnoreCase(column)) {
                return true;
            }
        }
        return false;
    }
}
