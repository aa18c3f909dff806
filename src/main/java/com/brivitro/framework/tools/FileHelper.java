package com.brivitro.framework.tools;

/**
 * 按路径的文件操作，同 {@link FileUtils}
 */
public class FileHelper extends FileUtils {
}
