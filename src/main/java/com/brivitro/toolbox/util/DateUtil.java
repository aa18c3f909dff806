package com.brivitro.toolbox.util;

/**
 * 时间格式化与解析，同 {@link DateUtil2}
 */
public class DateUtil extends DateUtil2 {
    protected DateUtil() {
    }
}
