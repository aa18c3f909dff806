package com.brivitro.framework.zrn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

/**
 * 记录上次扫描 RN 模块时的应用版本，判断是否新安装或升级
 */
public class PackageUtil {

    private static final String SP_NAME = "SP_ZRN_CACHE";
    private static final String KEY_VERSION_NAME = "LAST_VERSION_NAME";
    private static final String KEY_VERSION_CODE = "LAST_VERSION_CODE";

    /**
     * 与上次记录的版本不同（含首次安装）
     */
    public static boolean isNewVersion(@NonNull Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return !String.valueOf(info.versionName).equals(sp.getString(KEY_VERSION_NAME, null))
                || info.versionCode != sp.getInt(KEY_VERSION_CODE, -1);
    }

    public static void updateVersion(@NonNull Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_VERSION_NAME, String.valueOf(info.versionName))
                    .putInt(KEY_VERSION_CODE, info.versionCode)
                    .apply();
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
