package com.brivitro.toolbox.utils;

/**
 * 时间格式化与解析，同 {@link com.brivitro.toolbox.util.DateUtil}
 */
public class DateUtil extends com.brivitro.toolbox.util.DateUtil {
    protected DateUtil() {
    }
}
