/*
 * Requests Android runtime permissions from an activity on API 23 and later. Both public methods
 * pass each permission through checkPermission, which collects the ungranted ones; if any are
 * collected they are requested together through Activity.requestPermissions and the method returns
 * false, otherwise it returns true. Because the request is asynchronous, the grant outcome arrives
 * in the activity's permission result callback under the request code used. The startup variant
 * checks storage writing and phone state and also posts a toast naming some of them.
 */
package com.brivitro.framework.upgrade.install;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请。
 *
 */
public class PermissionHelper {

    /**
     * Request code that requestStartupPermissions passes, so the activity's result callback can
     * recognise that request.
     */
    public static final int REQUEST_CODE = 0;

    /**
     * Bound to the main looper so the startup toast is shown on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns true when nothing had to be requested, including below API 23 where permissions are
     * granted at install time.
     */
    public static boolean requestPermissions(int requestCode, Activity activity, String... strings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> requestedPermissions = Arrays.asList(strings);
            final List<String> permissionsList = new ArrayList<>();
            List<String> permissionsNeeded = new ArrayList<>();
            for (String perm : requestedPermissions) {
                // The boolean result is ignored here; only the ungranted permissions added to
                // permissionsNeeded matter.
                checkPermission(permissionsNeeded, perm, activity);
            }
            Log.d("permissionsNeeded", "permissionsNeeded size = " + permissionsList.size());

            if (permissionsNeeded.size() > 0) {
                if (permissionsList.size() > 0) {
                    String needPermissionMsg = "您需要开启相关权限：";
                    needPermissionMsg = needPermissionMsg + " " + permissionsList.get(0);
                    for (int i = 1; i < permissionsList.size(); i++) {
                        String permType = permissionsList.get(i);
                        needPermissionMsg = needPermissionMsg + ", " + permType;
                    }
                    Toast.makeText(activity, needPermissionMsg, Toast.LENGTH_SHORT).show();

                    String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                    activity.requestPermissions(permissions, requestCode);
                    return false;
                } else {
                    String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                    activity.requestPermissions(permissions, requestCode);
                    return false;
                }
            } else {
                return true;
            }
        }
        return true;
    }
    /**
     * 启动时申请权限。 1、存储空间读取权限。 2、手机状态读取权限。
     *
     * @param activity Activity.
     */
    public static boolean requestStartupPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();
            List<String> permissionsNeeded = new ArrayList<>();

            // A label is added only when checkPermission returns false; a storage permission that
            // is ungranted but still has a rationale to show is requested without being named in
            // the toast.
            if (!checkPermission(permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)) {
                permissionsList.add("内存空间读取权限");
            }

            if (!checkPermission(permissionsNeeded, Manifest.permission.READ_PHONE_STATE, activity)) {
                permissionsList.add("状态信息读取权限");
            }

            if (permissionsNeeded.size() > 0) {
                if (permissionsList.size() > 0) {
                    String needPermissionMsg = "您需要开启相关权限：";
                    needPermissionMsg = needPermissionMsg + " " + permissionsList.get(0);
                    for (int i = 1; i < permissionsList.size(); i++) {
                        String permType = permissionsList.get(i);
                        needPermissionMsg = needPermissionMsg + ", " + permType;
                    }

                    final String msg = needPermissionMsg;
                    // The toast is posted rather than shown directly, so this method can be called
                    // from any thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UpgradeHelper.showToast(activity, msg);
                        }
                    });
                    String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);

                    // False tells the caller that a request is pending and the result must be
                    // awaited in the activity callback.
                    activity.requestPermissions(permissions, REQUEST_CODE);
                    return false;
                } else {
                    String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                    activity.requestPermissions(permissions, REQUEST_CODE);
                    return false;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * checkSelfPermission and shouldShowRequestPermissionRationale need API 23; both callers reach
     * this only inside their SDK check.
     */
    @SuppressLint("NewApi")
    private static boolean checkPermission(List<String> permissionsNeeded, String permission,
                                           Activity context) {
        // Returns true when granted, or when ungranted but a rationale should be shown; returns
        // false only when ungranted with no rationale to show.
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(permission);
            if (!context.shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

}
