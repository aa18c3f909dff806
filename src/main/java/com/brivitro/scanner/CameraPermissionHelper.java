package com.brivitro.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 扫描页的相机权限：检查、申请、判断申请结果
 */
public class CameraPermissionHelper {

    public static final int REQUEST_CODE_CAMERA = 0x3a1;

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private CameraPermissionHelper() {
    }

    public static boolean lacksPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE_CAMERA);
    }

    /**
     * 不是本类发起的申请、或有一项未授予时为 true
     */
    public static boolean isPermissionDenied(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_CAMERA || grantResults == null || grantResults.length == 0) {
            return true;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
