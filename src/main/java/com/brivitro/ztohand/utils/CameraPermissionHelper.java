/*
 * Requests the Android camera permission through PermissionRequester and reports the result to a
 * PermissionCallback. requestPermission answers at once when the permission is cached or already
 * held. Otherwise it sends the request result through CameraPermissionHelper$2, which turns a
 * refusal into an error, to CameraPermissionHelper$1, which updates permissionState and calls the
 * callback.
 */
package com.brivitro.ztohand.utils;

import android.support.v4.app.FragmentActivity;

import com.permission.request.PermissionRequester;

public class CameraPermissionHelper {

    public static final byte STATE_UNKNOWN = 0;  // 未知状态
    public static final byte STATE_GRANTED = 1;  // 已授权
    public static final byte STATE_DENIED = -1;  // 已拒绝

    /**
     * Shared with CameraPermissionHelper$1: unknown while a request runs, granted after onNext,
     * denied after onError.
     */
    private byte permissionState = STATE_UNKNOWN;
    private PermissionRequester rxPermissions;
    private static final String encodedStrings =
            "YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~";

    public CameraPermissionHelper(FragmentActivity activity) {
        rxPermissions = new PermissionRequester(activity);
    }

    static byte access$3400(CameraPermissionHelper helper) {
        return helper.permissionState;
    }

    static byte access$3500(CameraPermissionHelper helper, byte state) {
        helper.permissionState = state;
        return state;
    }

    // 检查当前权限状态
    private boolean hasCameraPermission() {
        // A cached granted state is checked first and skips the requester query.
        return permissionState == STATE_GRANTED || rxPermissions.isGranted("android.permission.CAMERA");
    }

    static boolean access$3600(CameraPermissionHelper helper) {
        return helper.hasCameraPermission();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String message);
    }

    public void requestPermission(PermissionCallback callback) {
        if (hasCameraPermission()) {
            // The grant is cached, so later calls answer without asking the requester.
            permissionState = STATE_GRANTED;
            callback.onGranted();
            return;
        }
        rxPermissions.request("android.permission.CAMERA")
                .flatMap(new CameraPermissionHelper$2(this))
                .subscribe(new CameraPermissionHelper$1(this, callback));
    }

}
