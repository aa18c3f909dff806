package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.security.inner.enhance.x;
import com.brivitro.toolbox.base.callback.AuthResultCallback;
import com.brivitro.ztohand.alipay.AuthResult;

/**
 * 支付宝SDK帮助类
 */

public class AlipayAuthHelper {

    private static final String STRING_POOL = "MA==~QWxpcGF5~";

    private String authInfo;
    private Activity authField;
    private AuthCallback callback;

    /**
     * AuthSubmitCallback reads this helper's activity through here, so its toasts show on the
     * activity the helper holds.
     */
    static Activity accessActivity(AlipayAuthHelper helper) {
        return (Activity) x.l(83886967, helper);
    }

    private void handleAuthResult(AuthResult result) {
        x.v(83886968, this, result);
    }

    static void invokeHandleAuthResult(AlipayAuthHelper helper, AuthResult result) {
        x.v(83886969, helper, result);
    }

    public void release() {
        x.v(83886973, this);
    }

    static void invokeShowMessage(AlipayAuthHelper helper, String message, Activity activity) {
        x.v(83886970, helper, message, activity);
    }

    private void showMessage(String message, Activity activity) {
        x.v(83886971, this, message, activity);
    }

    /**
     * May return null; AuthSubmitCallback checks for null before calling onAuthorized.
     */
    static AuthCallback accessCallback(AlipayAuthHelper helper) {
        return (AuthCallback) x.l(83886972, helper);
    }

    /**
     * 获取支付宝授权信息
     */
    public void authorize(Activity activity, String appId, AuthResultCallback<AuthResult> callback) {
        // Overload for an AuthResultCallback typed to AuthResult; the other overload takes the
        // plain AuthCallback.
        x.v(83886974, this, activity, appId, callback);
    }

    /**
     * 获取支付宝授权信息
     */
    public void authorize(Activity activity, String appId, AuthCallback callback) {
        x.v(83886975, this, activity, appId, callback);
    }

    /**
     * 授权
     */
    public interface AuthCallback {
        /**
         * AuthSubmitCallback calls this only when the server response reports a true status; it
         * carries no data.
         */
        void onAuthorized();
    }


}
