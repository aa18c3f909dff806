package com.litesuits.common.b;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for LiteCommon's package helper under the obfuscated name the SDK's calls use
 * (LiteCommon is not served): the installed package's information.
 */
public class t {

    /** The package information of packageName, or null when it is not installed. */
    public static PackageInfo f(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
