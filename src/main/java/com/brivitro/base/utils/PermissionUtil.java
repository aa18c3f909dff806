package com.brivitro.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限的检查与申请
 */
public class PermissionUtil {
    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final int REQUEST_LOCATION = 2;
    public static final int REQUEST_VOICE = 3;

    private PermissionUtil() {
    }

    private static boolean granted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 有定位权限返回 true；没有时申请并返回 false
     */
    public static boolean checkLocationPermission(Activity activity) {
        if (granted(activity, PERMISSIONS_LOCATION)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, PERMISSIONS_LOCATION, REQUEST_LOCATION);
        return false;
    }

    /**
     * 有录音权限返回 true；没有时申请并返回 false
     */
    public static boolean checkVoice(Activity activity) {
        if (granted(activity, Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_VOICE);
        return false;
    }
}
