package com.brivitro.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 设备类型：自带扫描头的 PDA（系统属性 sys.zto.pda.action.version 有值）或普通手机
 */
public class PadUtil {
    static final String PDA_PROPERTY = "sys.zto.pda.action.version";

    private PadUtil() {
    }

    public static boolean isOriginalPda() {
        return !StringUtil.isEmpty(getSystemProperty(PDA_PROPERTY));
    }

    public static boolean isOriginalPda(Context context) {
        return isOriginalPda();
    }

    /**
     * 浮窗要有悬浮窗权限
     */
    public static boolean isSupportFloatButton(Context context) {
        if (context == null) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
