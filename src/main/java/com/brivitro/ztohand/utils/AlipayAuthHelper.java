/*
 * Drives Alipay authorization in three flows. The AuthResultCallback overload gives the passed
 * string to the SDK as is and forwards the wrapped result. The AuthCallback overload fetches an
 * auth string from WalletApi, and AuthRequestCallback launches the SDK with it.
 * AuthResultMapCallback then checks the result and binds the account through handleAuthResult, and
 * AuthSubmitCallback reports the outcome. The AuthorizationCallback overload fetches the string
 * and hands back the raw status, auth code and user id without binding. The package-level static
 * accessors let those callback classes read this helper's activity and callback when a reply
 * arrives.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.brivitro.toolbox.base.callback.AuthResultCallback;
import com.brivitro.ztohand.alipay.AuthResult;
import android.text.TextUtils;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.ztohand.alipay.AlipaySdkHelper;
import com.brivitro.ztohand.api.WalletApi;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import java.util.Map;

/**
 * 支付宝SDK帮助类
 */

public class AlipayAuthHelper {

    private static final String STRING_POOL = "MA==~QWxpcGF5~";

    /**
     * Holds the last auth string passed to or fetched for the SDK; the AuthCallback overload
     * leaves it unchanged.
     */
    private String authInfo;
    /**
     * Activity of the latest authorize call; AuthSubmitCallback toasts on whatever this holds when
     * the bind reply arrives, not on the activity that started the flow.
     */
    private Activity authField;
    /**
     * Only the AuthCallback overload sets this, and only AuthSubmitCallback reads it after a
     * successful bind; the other overloads leave any earlier callback in place.
     */
    private AuthCallback callback;

    static Activity accessActivity(AlipayAuthHelper helper) {
        return helper.authField;
    }

    /**
     * Sends the auth code and user id to the bind endpoint; AuthSubmitCallback handles the reply
     * and reads the activity and callback back from this helper at that time.
     */
    private void handleAuthResult(AuthResult result) {
        WalletApi.getInstance().bindAlipayAccount(result.getAuthCode(), result.getUserId(), new AuthSubmitCallback(this));
    }

    static void invokeHandleAuthResult(AlipayAuthHelper helper, AuthResult result) {
        helper.handleAuthResult(result);
    }

    /**
     * Clears the references so the helper no longer holds a finished activity; a bind reply
     * arriving afterwards finds a null callback and skips onAuthorized.
     */
    public void release() {
        authField = null;
        callback = null;
        authInfo = null;
    }

    static void invokeShowMessage(AlipayAuthHelper helper, String message, Activity activity) {
        helper.showMessage(message, activity);
    }

    /**
     * Toasts only for a live activity and a non-empty message, so the empty string passed for a
     * null response shows nothing.
     */
    private void showMessage(String message, Activity activity) {
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(message)) {
            ToastUtil.toast(activity, message);
        }
    }

    static AuthCallback accessCallback(AlipayAuthHelper helper) {
        return helper.callback;
    }

    /**
     * 获取支付宝授权信息
     */
    public void authorize(Activity activity, String appId, AuthResultCallback<AuthResult> callback) {
        authField = activity;
        authInfo = appId;
        AlipaySdkHelper.getInstance().auth(activity, appId, new AuthResultForwardCallback(this, callback));
    }

    /**
     * 获取支付宝授权信息
     */
    public void authorize(Activity activity, String appId, AuthCallback callback) {
        // Activity and callback must be stored before the request starts, because the asynchronous
        // chain reads them back through the static accessors.
        authField = activity;
        this.callback = callback;
        WalletApi.getInstance().getAlipayAuthInfo(appId, new AuthRequestCallback(this, activity));
    }

    /**
     * 授权
     */
    public interface AuthCallback {
        void onAuthorized();
    }

    /**
     * 提现账号绑定：拿到授权信息后调起支付宝授权，返回授权码和支付宝用户 id
     */
    public void authorize(final Activity activity, String appId, final AuthorizationCallback callback) {
        authField = activity;
        WalletApi.getInstance().getAlipayAuthInfo(appId, new NetCallback() {
            @Override
            public void onSuccess(Object t) {
                // Unchecked cast: any reply object that is not a Response<String> throws
                // ClassCastException here.
                Response<String> response = (Response<String>) t;
                if (response == null || !response.isStatus() || TextUtils.isEmpty(response.getResult())) {
                    // A null response is reported as code 0 with a fixed failure message; a failed
                    // or empty response is reported as code 0 with the server's message.
                    callback.onAuthorizationFail(0, response == null ? "授权失败" : response.getMessage());
                    return;
                }
                authInfo = response.getResult();
                AlipaySdkHelper.getInstance().auth(activity, authInfo, new AlipaySdkHelper.ResultMapCallback() {
                    @Override
                    public void onResult(Map<String, String> resultMap) {
                        AuthResult result = new AuthResult(resultMap, true);
                        // An empty status becomes 0, and a non-numeric one throws
                        // NumberFormatException; for example, "9000" is reported as 9000.
                        int status = TextUtils.isEmpty(result.getResultStatus()) ? 0 : Integer.parseInt(result.getResultStatus());
                        callback.onAuthorizationInfo(status, result.getAuthCode(), result.getUserId());
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Network failures pass the API's error code and message straight through.
                callback.onAuthorizationFail(errorCode, message);
            }
        });
    }

    public interface AuthorizationCallback {
        void onAuthorizationInfo(int statusCode, String authCode, String userId);

        void onAuthorizationFail(int code, String msg);
    }
}
