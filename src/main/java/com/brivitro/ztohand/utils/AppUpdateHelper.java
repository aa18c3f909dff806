package com.brivitro.ztohand.utils;

import android.Manifest;
import android.app.Activity;

import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.ui.ZZTActivity;

/**
 * 应用升级辅助类
 */
public class AppUpdateHelper {

    /**
     * The result callback tells requests apart only by this number. Keep these codes distinct from
     * each other and from other codes the activities use.
     */
    public static final int REQUEST_CODE_STORAGE = 1;
    public static final int REQUEST_CODE_LOCATION = 3;
    public static final int REQUEST_CODE_AUDIO = 2;
    public static final int REQUEST_CODE_SETTINGS = 5;

    /**
     * Public and mutable, so any caller can replace it; read it close to where it is used.
     */
    public static String updateUrl;

    /**
     * Read and write storage go together in one array and are requested as a pair.
     */
    public static final String[] STORAGE_PERMISSIONS =
            {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Fine and coarse location are grouped the same way.
     */
    public static final String[] LOCATION_PERMISSIONS =
            {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] AUDIO_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO
    };

    private static final String ENCODED_STRINGS = "YW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19GSU5FX0xPQ0FUSU9O~YW5kcm9pZC5wZXJtaXNzaW9uLlJFQ09SRF9BVURJTw==~YW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX0VYVEVSTkFMX1NUT1JBR0U=~YW5kcm9pZC5zZXR0aW5ncy5RVUlDS19MQVVOQ0hfU0VUVElOR1M=~5LiL6L29~5Y676K6+572u~5Y+R546w5paw54mI5pys6K+35LiL6L295pu05paw~5Y+W5raI~5a6a5L2N5pyN5Yqh5bey6KKr5YWz6Zet77yM6K+35YmN5b6A6K6+572u6aG16Z2i5omT5byA~5o+Q56S6~5q2j5Zyo5qOA5rWL5pu05paw~6K6+572u~";

    public static void checkForUpdate() {
        com.security.inner.enhance.x.v(16777333);
    }

    public static void requestStoragePermission(Activity activity) {
        com.security.inner.enhance.x.v(16777334, activity);
    }

    public static void checkUpdate(BaseActivity activity) {
        com.security.inner.enhance.x.v(16777335, activity);
    }

    /**
     * The boolean lets the caller choose whether a result dialog is shown.
     */
    public static void checkUpdateManually(BaseActivity activity, boolean showResultDialog) {
        com.security.inner.enhance.x.v(16777336, activity, showResultDialog);
    }

    public static void requestLocationPermission(ZZTActivity activity) {
        com.security.inner.enhance.x.v(16777337, activity);
    }

    public static void showUpdateDialog(String version, BaseActivity activity) {
        com.security.inner.enhance.x.v(16777338, version, activity);
    }

    public static void requestAudioPermission(Activity activity) {
        com.security.inner.enhance.x.v(16777339, activity);
    }

    public static void openAppSettings(ZZTActivity activity) {
        com.security.inner.enhance.x.v(16777340, activity);
    }

    public static boolean hasStoragePermission(Activity activity) {
        return com.security.inner.enhance.x.z(16777341, activity);
    }

    public static void showPermissionRationale(Activity activity) {
        com.security.inner.enhance.x.v(16777342, activity);
    }

    public static void openLocationSettings(Activity activity) {
        com.security.inner.enhance.x.v(16777343, activity);
    }

    public static boolean hasLocationPermission(Activity activity) {
        return com.security.inner.enhance.x.z(16777344, activity);
    }

    public static void hasAudioPermission(Activity activity) {
        com.security.inner.enhance.x.v(16777345, activity);
    }
}
