package com.brivitro.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 已安装应用的检查
 */
public class PackageUtil {
    static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private PackageUtil() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return context != null && isInstalled(context, WEIXIN_PACKAGE);
    }
}
