package com.brivitro.framework.tools;

import java.io.File;

/**
 * 文件是否存在与删除（{@link FileUtils}）
 */
public class FileUtil extends FileUtils {

    public static boolean isFileExists(String path) {
        return isFileExist(path);
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean deleteFile(File file) {
        return file != null && delete(file.getAbsolutePath());
    }
}
