/*
 * Groups the app's update check and its runtime-permission helpers. An update check registers an
 * AppUpdateHelper$1 listener with PgyUpdateManager. If a newer version is reported,
 * showUpdateDialog offers a download through updateUrl. The permission helpers check or request
 * storage, location and audio access using the request codes declared here. The answers come back
 * to the activity's onRequestPermissionsResult or onActivityResult tagged with those codes.
 * Location counts as available only when a GPS or network provider is also switched on, and the
 * rationale dialog leads to the system location settings.
 */
package com.brivitro.ztohand.utils;

import android.Manifest;
import android.app.Activity;

import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.ui.ZZTActivity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.ztohand.app.MyApp;
import com.pgyersdk.update.PgyUpdateManager;

/**
 * 应用升级辅助类
 */
public class AppUpdateHelper {

    /**
     * Request codes passed to requestPermissions and startActivityForResult. The values 1, 2, 3
     * and 5 are all different, which lets the result callbacks tell the requests apart; keep them
     * distinct when adding new ones.
     */
    public static final int REQUEST_CODE_STORAGE = 1;
    public static final int REQUEST_CODE_LOCATION = 3;
    public static final int REQUEST_CODE_AUDIO = 2;
    public static final int REQUEST_CODE_SETTINGS = 5;

    /**
     * Shared static address read by the download button in AppUpdateHelper$2. Whatever value it
     * holds applies to every new-version dialog shown afterwards.
     */
    public static String updateUrl;

    public static final String[] STORAGE_PERMISSIONS =
            {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * hasLocationPermission checks only the fine entry of this pair, so a user who grants only
     * coarse location still counts as lacking permission.
     */
    public static final String[] LOCATION_PERMISSIONS =
            {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] AUDIO_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO
    };

    private static final String ENCODED_STRINGS = "YW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19GSU5FX0xPQ0FUSU9O~YW5kcm9pZC5wZXJtaXNzaW9uLlJFQ09SRF9BVURJTw==~YW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX0VYVEVSTkFMX1NUT1JBR0U=~YW5kcm9pZC5zZXR0aW5ncy5RVUlDS19MQVVOQ0hfU0VUVElOR1M=~5LiL6L29~5Y676K6+572u~5Y+R546w5paw54mI5pys6K+35LiL6L295pu05paw~5Y+W5raI~5a6a5L2N5pyN5Yqh5bey6KKr5YWz6Zet77yM6K+35YmN5b6A6K6+572u6aG16Z2i5omT5byA~5o+Q56S6~5q2j5Zyo5qOA5rWL5pu05paw~6K6+572u~";

    /**
     * Runs a silent check against the activity currently on top. If that activity is null or not a
     * BaseActivity, nothing happens, because the listener and dialogs need a BaseActivity.
     */
    public static void checkForUpdate() {
        Activity top = MyApp.getInstance().getTopActivity();
        if (top instanceof BaseActivity) {
            checkUpdate((BaseActivity) top);
        }
    }

    /**
     * Requests both storage permissions every time, without first checking whether they are
     * already granted.
     */
    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
    }

    public static void checkUpdate(BaseActivity activity) {
        checkUpdateManually(activity, false);
    }

    /**
     * With showResultDialog true, a non-cancelable progress dialog stays up until the listener
     * dismisses it, and the listener also reports when no update exists. With false, the check is
     * silent and only a found update shows any UI.
     */
    public static void checkUpdateManually(BaseActivity activity, boolean showResultDialog) {
        ProgressDialog dialog = null;
        if (showResultDialog) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("正在检测更新");
            dialog.setCancelable(false);
            dialog.show();
        }
        // Each call registers a new listener that carries this activity, the flag and the
        // (possibly null) progress dialog.
        PgyUpdateManager.register(activity, new AppUpdateHelper$1(activity, showResultDialog, dialog));
    }

    /**
     * hasLocationPermission also requires an enabled provider. So this still requests the
     * permissions when they are granted but GPS and network location are both off.
     */
    public static void requestLocationPermission(ZZTActivity activity) {
        if (!hasLocationPermission(activity)) {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
        }
    }

    /**
     * The version argument is not displayed. The dialog cannot be cancelled, so the user must
     * press download or cancel to close it.
     */
    public static void showUpdateDialog(String version, BaseActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("发现新版本请下载更新")
                .setCancelable(false)
                .setPositiveButton("下载", new AppUpdateHelper$2(activity))
                .setNegativeButton("取消", new AppUpdateHelper$3())
                .show();
    }

    /**
     * Requests microphone access only when RECORD_AUDIO is not yet granted; the answer arrives
     * tagged with REQUEST_CODE_AUDIO.
     */
    public static void requestAudioPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, AUDIO_PERMISSIONS, REQUEST_CODE_AUDIO);
        }
    }

    /**
     * Opens a cancelable dialog whose positive button (AppUpdateHelper$6) goes to this app's
     * settings page; dismissing it with back does nothing further.
     */
    public static void openAppSettings(ZZTActivity activity) {
        new ZTOAlertDialog(activity)
                .setTitle("提示")
                .setMessage("权限未开启，请前往设置页面打开")
                .setCancelable(true)
                .setPositiveCharSequence("去设置")
                .setOnPositiveListener(new AppUpdateHelper$6(activity))
                .show();
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, even though requestStoragePermission asks for both
     * storage permissions.
     */
    public static boolean hasStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Prompt for when location services are off: the settings button dismisses the dialog and
     * calls openLocationSettings, and cancel only dismisses.
     */
    public static void showPermissionRationale(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("定位服务已被关闭，请前往设置页面打开")
                .setPositiveButton("设置", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openLocationSettings(activity);
                    }
                })
                .setNegativeButton("取消", new AppUpdateHelper$4())
                .show();
    }

    /**
     * If no activity resolves the location-source settings action, this switches to a second
     * settings action. Either way, the user's return is delivered to onActivityResult with
     * REQUEST_CODE_SETTINGS.
     */
    public static void openLocationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent("android.settings.QUICK_LAUNCH_SETTINGS");
        }
        activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    /**
     * Returns true only when fine location is granted and at least one of the GPS or network
     * providers is enabled. A null LocationManager counts as unavailable.
     */
    public static boolean hasLocationPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Returns nothing. When RECORD_AUDIO is missing, it starts the same request as
     * requestAudioPermission, and the answer arrives later through the permission result callback.
     */
    public static void hasAudioPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestAudioPermission(activity);
        }
    }
}
