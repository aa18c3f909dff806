package com.brivitro.toolbox.prefs;

/**
 * 偏好设置，同 {@link com.brivitro.toolbox.util.PreferenceUtil}
 */
public class PrefsUtil extends com.brivitro.toolbox.util.PreferenceUtil {
    protected PrefsUtil() {
    }
}
