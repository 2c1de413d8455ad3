/*
 * Provides static helpers for business queries and exports. The filter helpers add not-deleted and
 * enabled-project conditions to a QueryFilter. The dictionary helpers map between codes and names,
 * and the formatting helpers turn dates, strings and small numbers into display text. The
 * handelCell overloads write a value into an HSSF cell and pass it to applyStyle, which styles the
 * cell and widens columns. The shorter overloads take their style from a per-workbook cache, so
 * cells in one workbook share two style objects.
 */
package com.alrania.cqxy.utils;

import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.sysConfig.persistence.param.DictModel;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 业务通用工具：查询条件、字典转换、导出参数、日期与单元格处理
 *
 */
public class BizUtils {

    /**
     * Digit characters indexed by value, so charAt(3) yields the character for three.
     */
    private static final String CHINA_NUMBER = "零一二三四五六七八九";

    /** 每个工作簿共用的单元格样式：[0]普通，[1]标题 */
    private static final Map<HSSFWorkbook, HSSFCellStyle[]> STYLES = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * 只查未删除的数据，且只查启用的项目
     * @param queryFilter 查询器
     * @param alias 主表别名
     * @param projectAlias 项目表别名
     */
    public static <T> void handleFilter(QueryFilter<T> queryFilter, String alias, String projectAlias) {
        // With alias t and projectAlias pm, these lines add t.IS_DELE_ = 0, pm.IS_DELE_ = 0 and
        // pm.VALID_FLAG_ = 1. The delete flag is passed as the string "0" and the valid flag as
        // the integer 1.
        queryFilter.addFilter(alias + ".IS_DELE_", "0", QueryOP.EQUAL);
        queryFilter.addFilter(projectAlias + ".IS_DELE_", "0", QueryOP.EQUAL);
        queryFilter.addFilter(projectAlias + ".VALID_FLAG_", 1, QueryOP.EQUAL);
    }

    /**
     * 只查未删除的数据
     * @param withProject 是否关联项目表（别名pm），关联时只查启用的项目
     */
    public static <T> void handleFilter(QueryFilter<T> queryFilter, String alias, boolean withProject) {
        if (withProject) {
            // pm is fixed here, so the caller's query must join the project table under that
            // alias.
            handleFilter(queryFilter, alias, "pm");
        } else {
            queryFilter.addFilter(alias + ".IS_DELE_", "0", QueryOP.EQUAL);
        }
    }

    /**
     * 字典编码转显示值，找不到时原样返回
     */
    public static String getDicValueByCode(List<DictModel> dic, String code) {
        // Returns the name of the first entry whose value equals code. A null code never matches,
        // so null comes back.
        for (DictModel ele : dic) {
            if (ele.getValue() != null && ele.getValue().equals(code)) {
                return ele.getName();
            }
        }
        return code;
    }

    public static String getDicValueByCode(List<DictModel> dic, Integer code) {
        // Converts to a decimal string first, so 3 matches a dictionary value of 3 but not 03.
        return getDicValueByCode(dic, null == code ? null : String.valueOf(code));
    }

    /**
     * 字典显示值转编码，找不到时原样返回
     */
    public static String getDicCodeByValue(List<DictModel> dic, String value) {
        for (DictModel ele : dic) {
            if (ele.getName() != null && ele.getName().equals(value)) {
                return ele.getValue();
            }
        }
        return value;
    }

    /**
     * 导出参数：无标题行（导出的文件可直接再导入），sheet名为文件名，xlsx格式
     */
    public static ExportParams getExportParams(String fileName) {
        return new ExportParams(null, fileName, ExcelType.XSSF);
    }

    /**
     * 日期转为 2021年3月5日 的格式
     */
    public static String dateFormatChineseStyle(Date date) {
        // Creates a new SimpleDateFormat on each call because that class is not thread-safe. A
        // null date gives the empty string.
        return null == date ? "" : new SimpleDateFormat("yyyy年M月d日").format(date);
    }

    public static String handleStringFormat(String value) {
        return null == value ? "" : value.trim();
    }

    public static String handleDateFormat(Date date) {
        return null == date ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 数字转中文序号，如 12 得 十二
     */
    public static String converttoChinaNumber(int number) {
        if (number < 10) {
            // Values 0 to 9 index the digit string directly; a negative value makes charAt throw.
            return String.valueOf(CHINA_NUMBER.charAt(number));
        }
        // A tens digit of 1 is omitted, and a zero units digit adds nothing. For example, 10 gives
        // 十, 12 gives 十二, 20 gives 二十 and 35 gives 三十五.
        String tens = number / 10 == 1 ? "" : converttoChinaNumber(number / 10);
        return tens + "十" + (number % 10 == 0 ? "" : converttoChinaNumber(number % 10));
    }

    /**
     * 从查询条件中取开工时间（COMMENCEMENT_TIME_ 或 YEAR(COMMENCEMENT_TIME_)）的年份，没有时返回null
     */
    public static String getYearByQueryFields(List<QueryField> queryFields) {
        for (QueryField ele : queryFields) {
            String property = StringUtils.defaultString(ele.getProperty()).toUpperCase();
            // Stripping YEAR( and ) lets both the plain column and its YEAR form match,
            // case-insensitively, since a null property becomes empty before upper-casing. The
            // first matching field with a value wins.
            if (property.replace("YEAR(", "").replace(")", "").endsWith("COMMENCEMENT_TIME_") && null != ele.getValue()) {
                // Keeps the text before the first hyphen, with brackets removed. For example,
                // 2021-03-05 gives 2021, and a value printing as [2021-01-01, 2021-12-31] also
                // gives 2021.
                return ele.getValue().toString().split("-")[0].replaceAll("\\[", "").trim();
            }
        }
        return null;
    }

    public static void handelCell(HSSFWorkbook workbook, String sheetName, HSSFCell cell, String value, boolean... title) {
        // The cached style object is shared, so the font and borders that applyStyle sets on it
        // reach every cell already using that style.
        handelCell(workbook, sharedStyle(workbook, title), sheetName, cell, value, title);
    }

    public static void handelCell(HSSFWorkbook workbook, String sheetName, HSSFCell cell, Double value, boolean... title) {
        HSSFCellStyle style = sharedStyle(workbook, title);
        handelCell(workbook, style, style.getFont(workbook), sheetName, cell, value);
    }

    public static void handelCell(HSSFWorkbook workbook, HSSFCellStyle cellStyle, String sheetName, HSSFCell cell, String value, boolean... title) {
        // Creates a new font on each call: 14 point bold for a title, 12 point regular otherwise.
        HSSFFont font = workbook.createFont();
        font.setFontName("宋体");
        font.setFontHeightInPoints((short) (isTitle(title) ? 14 : 12));
        font.setBold(isTitle(title));
        font.setColor(IndexedColors.BLACK.index);
        handelCell(workbook, cellStyle, font, sheetName, cell, value);
    }

    public static void handelCell(HSSFWorkbook workbook, HSSFCellStyle cellStyle, HSSFFont font, String sheetName, HSSFCell cell, String value) {
        // An empty or null value is written as a single space.
        cell.setCellValue(StringUtils.isEmpty(value) ? " " : value);
        applyStyle(workbook, cellStyle, font, sheetName, cell);
    }

    public static void handelCell(HSSFWorkbook workbook, HSSFCellStyle cellStyle, HSSFFont font, String sheetName, HSSFCell cell, Double value) {
        // A null number leaves the cell's value as it is but still styles the cell.
        if (null != value) {
            cell.setCellValue(value);
        }
        applyStyle(workbook, cellStyle, font, sheetName, cell);
    }

    private static boolean isTitle(boolean... title) {
        // Counts as a title only when exactly one flag is passed and it is true. No flag, false,
        // or two or more flags mean a normal cell.
        return title.length == 1 && title[0];
    }

    private static HSSFCellStyle sharedStyle(HSSFWorkbook workbook, boolean... title) {
        // Two slots per workbook are created lazily, with 0 for normal and 1 for title. The map
        // holds workbooks weakly, so an entry is dropped once its workbook is garbage-collected.
        HSSFCellStyle[] styles = STYLES.computeIfAbsent(workbook, k -> new HSSFCellStyle[2]);
        int i = isTitle(title) ? 1 : 0;
        if (null == styles[i]) {
            styles[i] = workbook.createCellStyle();
            HSSFFont font = workbook.createFont();
            font.setFontName("宋体");
            font.setFontHeightInPoints((short) (isTitle(title) ? 14 : 12));
            font.setBold(isTitle(title));
            font.setColor(IndexedColors.BLACK.index);
            styles[i].setFont(font);
        }
        return styles[i];
    }

    /**
     * 居中、细边框、自动换行，并调整列宽与行高
     */
    private static void applyStyle(HSSFWorkbook workbook, HSSFCellStyle cellStyle, HSSFFont font, String sheetName, HSSFCell cell) {
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        cellStyle.setBorderBottom(BorderStyle.THIN);
        cellStyle.setBorderTop(BorderStyle.THIN);
        cellStyle.setBorderLeft(BorderStyle.THIN);
        cellStyle.setBorderRight(BorderStyle.THIN);
        cellStyle.setFont(font);
        cellStyle.setWrapText(true);
        cell.setCellStyle(cellStyle);
        //调整列宽
        HSSFSheet sheet = workbook.getSheet(sheetName);
        // Column 0 is set to 1536 on every call; POI widths are in 1/256 of a character.
        sheet.setColumnWidth(0, 1536);
        // Every column to the left of this cell is adjusted. A width under 1500 becomes 3000, a
        // width from 1500 up to below 65280 is kept, and 65280 or more becomes 6000. Column 0, at
        // 1536, therefore stays 1536.
        for (int i = 0; i < cell.getColumnIndex(); i++) {
            if (sheet.getColumnWidth(i) < 65280) {
                sheet.setColumnWidth(i, sheet.getColumnWidth(i) * 2 < 3000 ? 3000 : sheet.getColumnWidth(i));
            } else {
                sheet.setColumnWidth(i, 6000);
            }
        }
        // Only the cell's own column is auto-sized, then its row is set to 30 points tall. The
        // sheet named sheetName must be the one holding this cell's row.
        sheet.autoSizeColumn(cell.getColumnIndex());
        sheet.getRow(cell.getRowIndex()).setHeightInPoints(30f);
    }
}
