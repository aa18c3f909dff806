package com.brivitro.toolbox.util;

/**
 * 偏好设置，同 {@link PreferenceUtil}
 */
public class SpUtil extends PreferenceUtil {
    protected SpUtil() {
    }
}
