package com.brivitro.base.utils;

import java.util.List;

/**
 * 偏好设置（ZTO_HAND，同 ShareManager）的静态读写
 */
public class SPUtil {
    private SPUtil() {
    }

    public static String getString(String key) {
        return ShareManager.getInstance().getString(key);
    }

    public static void putString(String key, String value) {
        ShareManager.getInstance().putString(key, value);
    }

    public static void remove(String key) {
        com.brivitro.toolbox.util.PreferenceUtil.remove(key);
    }

    public static <T> List<T> getList(String key, Class<T> type) {
        return ShareManager.getList(key, type);
    }
}
