/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.util;

import javax.servlet.http.HttpServletResponse;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class HttpUtil {

    /** 从网络地址下载文件到 saveDir/fileName */
    public static void downLoadByUrl(String url, String fileName, String saveDir) throws IOException {
        Files.createDirectories(Paths.get(saveDir));
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, Paths.get(saveDir, fileName), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** 以附件方式向响应写出本地文件 */
    public static void downLoadFile(HttpServletResponse response, String filePath, String downloadName) throws IOException {
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(downloadName, "UTF-8"));
        try (OutputStream out = response.getOutputStream()) {
            Files.copy(new File(filePath).toPath(), out);
        }
    }
}
