/*
 * Writes a file or directory tree to a caller's stream as a zip: toZip wraps the stream and starts
 * compress, which recurses through the tree, adding one entry per regular file and, only when
 * structure is kept, one per empty directory.
 */
package com.alrania.cqxy.utils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具
 *
 */
public class ZipUtils {

    /**
     * 把文件夹压缩为zip写入输出流，完成后关闭输出流
     * @param srcDir 要压缩的文件夹
     * @param out 输出流
     * @param keepDirStructure 是否保留目录结构（否则所有文件放在zip根下）
     */
    public static void toZip(String srcDir, OutputStream out, boolean keepDirStructure) throws IOException {
        File source = new File(srcDir);
        // Closing the zip stream here also closes the caller's stream, even when compression
        // throws.
        try (ZipOutputStream zos = new ZipOutputStream(out)) {
            compress(source, zos, source.getName(), keepDirStructure);
        }
    }

    private static void compress(File file, ZipOutputStream zos, String name, boolean keepDirStructure) throws IOException {
        if (file.isFile()) {
            zos.putNextEntry(new ZipEntry(name));
            Files.copy(file.toPath(), zos);
            zos.closeEntry();
            return;
        }
        File[] children = file.listFiles();
        if (null == children || children.length == 0) {
            if (keepDirStructure) {
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
            }
            return;
        }
        for (File child : children) {
            // Without structure, same-named files from different folders get duplicate entry
            // names, which ZipOutputStream rejects with an exception.
            compress(child, zos, keepDirStructure ? name + "/" + child.getName() : child.getName(), keepDirStructure);
        }
    }
}
