package com.alrania.cqxy.ledger;

import com.alrania.cqxy.ApiTest;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.ByteArrayInputStream;

/**
 * Helpers of the ledger tests: projects with type/money/start date, dictionary items, reading exported sheets.
 */
abstract class LedgerTestBase extends ApiTest {

    /** an enabled root project of this type, money (万元) and start date (yyyy-MM-dd) */
    protected String project(String name, String type, String money, String start) {
        String id = project(name);
        jdbc.update("UPDATE BIZ_PROJECT_MANAGEMENT SET PROJECT_TYPE_ = ?, PROJECT_MONEY_ = ?, COMMENCEMENT_TIME_ = ? WHERE ID_ = ?",
                type, money, start, id);
        return id;
    }

    protected void dict(String type, String value, String name) {
        // Inserts only when this type and value are absent, so repeated calls add no duplicates.
        // An existing name is left as it is. The value must parse as an int because it is also the
        // SN_.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM SYS_DICTIONARY WHERE TYPE_CODE_ = ? AND VALUE_ = ?", Integer.class, type, value) == 0) {
            jdbc.update("INSERT INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES (?, ?, ?, ?)", type, value, name, Integer.valueOf(value));
        }
    }

    /** the first sheet of an exported workbook, every cell as text, rows joined by newlines */
    protected static String sheet(byte[] bytes) throws Exception {
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(bytes)).getSheetAt(0);
        StringBuilder text = new StringBuilder();
        for (Row row : sheet) {
            for (Cell cell : row) {
                // Cell.toString prints numeric cells as doubles, so tests expect "50.0", "1.0" and
                // "3.0" rather than integers.
                text.append(cell.toString()).append('|');
            }
            text.append('\n');
        }
        return text.toString();
    }

    /** a filter of the first page (10 rows) with one condition */
    protected static String eq(String property, String value) {
        return page("[{\"property\":\"" + property + "\",\"value\":\"" + value + "\",\"operation\":\"EQUAL\"}]");
    }

    protected static String page(String querys) {
        // Replaces only the exact text "pageSize":-1 with 10; if filter emits anything else, the
        // query is left unchanged.
        return filter(querys).replace("\"pageSize\":-1", "\"pageSize\":10");
    }
}
