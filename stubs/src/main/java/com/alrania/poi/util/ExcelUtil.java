/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.poi.util;

import org.apache.poi.ss.usermodel.Workbook;

import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;

public class ExcelUtil {

    /** 把工作簿作为附件写入响应；文件名没有扩展名时按工作簿类型补上 */
    public static void downloadExcel(Workbook workbook, String fileName, HttpServletResponse response) throws IOException {
        String name = fileName.contains(".") ? fileName : fileName + (workbook instanceof org.apache.poi.hssf.usermodel.HSSFWorkbook ? ".xls" : ".xlsx");
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(name, "UTF-8"));
        OutputStream out = response.getOutputStream();
        workbook.write(out);
        out.flush();
        workbook.close();
        response.flushBuffer();
    }
}
