package com.brivitro.toolbox.util;

/**
 * 关闭流，同 {@link IoUtil}
 */
public class IOUtil extends IoUtil {
    protected IOUtil() {
    }
}
