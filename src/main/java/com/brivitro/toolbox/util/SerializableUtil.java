package com.brivitro.toolbox.util;

/**
 * 存在偏好设置里的对象，同 {@link PreferenceUtil}
 */
public class SerializableUtil extends PreferenceUtil {
    protected SerializableUtil() {
    }
}
