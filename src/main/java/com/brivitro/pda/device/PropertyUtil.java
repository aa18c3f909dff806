package com.brivitro.pda.device;

import java.lang.reflect.Method;

/**
 * 读取系统属性（android.os.SystemProperties），取不到时返回默认值
 */
public class PropertyUtil {

    private PropertyUtil() {
    }

    public static String get(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, defaultValue);
            return value == null || value.isEmpty() ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
