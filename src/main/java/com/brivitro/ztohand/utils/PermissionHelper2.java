package com.brivitro.ztohand.utils;

import android.support.v4.app.FragmentActivity;

public class PermissionHelper2 {

    /**
     * The denied state is negative, so compare against these constants, not by sign or ordering.
     */
    public static final byte STATE_UNKNOWN = 0;  // 未知状态
    public static final byte STATE_GRANTED = 1;  // 已授权
    public static final byte STATE_DENIED = -1;  // 已拒绝

    /**
     * Each helper instance keeps its own state, beginning at STATE_UNKNOWN.
     */
    private byte permissionState = STATE_UNKNOWN;
    private com.h.b.b_2 rxPermissions;
    private static final String encodedStrings =
            "YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~";

    /**
     * The activity reaches the helper only through rxPermissions.
     */
    public PermissionHelper2(FragmentActivity activity) {
        rxPermissions = new com.h.b.b_2(activity);
    }

    static byte access$3400(PermissionHelper2 helper) {
        return com.security.inner.enhance.x.b(83887103, helper);
    }

    static byte access$3500(PermissionHelper2 helper, byte state) {
        return com.security.inner.enhance.x.b(83887104, helper, state);
    }

    // 检查当前权限状态
    private boolean hasCameraPermission() {
        return com.security.inner.enhance.x.z(83887105, this);
    }

    static boolean access$3600(PermissionHelper2 helper) {
        return com.security.inner.enhance.x.z(83887106, helper);
    }

    public interface PermissionCallback {
        void onGranted();

        /**
         * A denial carries a message text, while a grant carries nothing.
         */
        void onDenied(String message);
    }

    public void requestPermission(PermissionCallback callback) {
        com.security.inner.enhance.x.v(83887107, this, callback);
    }

}
