package com.brivitro.ztohand.utils;

import java.util.ArrayList;

public class FileEntryHelper {
    private static final String encodedStrings =
            "aHR0cHM6Ly9mcy56dG8uY29tLw==~";

    /**
     * 添加文件到列表
     *
     * @param list     文件集合
     * @param filePath 文件路径
     * @param type     文件类型
     */
    public static void addFileEntry(ArrayList<String> list, String filePath, String type) {
        com.security.inner.enhance.x.v(83887108, list, filePath, type);
    }

    /**
     * Static bridge used by FileEntryHelper$1. After a successful upload it passes the file name
     * returned in the upload result.
     */
    static void access$3400(ArrayList list, String fileName, String type) {
        com.security.inner.enhance.x.v(83887109, list, fileName, type);
    }

    private static void addUploadedFile(ArrayList<String> list, String fileName, String type) {
        com.security.inner.enhance.x.v(83887110, list, fileName, type);
    }
}
