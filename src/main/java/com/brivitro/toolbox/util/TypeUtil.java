package com.brivitro.toolbox.util;

/**
 * 类型转换：Boolean 或文本 "true" 为真，其余（含 null）为假
 */
public class TypeUtil {
    protected TypeUtil() {
    }

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && "true".equalsIgnoreCase(value.toString().trim());
    }
}
