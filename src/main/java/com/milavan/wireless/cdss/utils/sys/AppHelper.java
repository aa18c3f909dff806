package com.milavan.wireless.cdss.utils.sys;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppHelper {

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
