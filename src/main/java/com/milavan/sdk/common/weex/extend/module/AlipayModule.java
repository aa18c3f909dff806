/*
 * Weex module exposing JavaScript-callable methods for identity verification and Alipay flows,
 * each reporting back through its JSCallback. getAuthorizationString answers at once with a fresh
 * random UUID. getAuthCode fetches a token on a new thread and calls back from that thread.
 * gotoAlipayCertificationPage starts face authentication and reports success without waiting for
 * its outcome. gotoAlipayWithhold opens the Alipay app through its URL scheme if installed,
 * otherwise shows a dialog, and does not invoke its callback.
 */
package com.milavan.sdk.common.weex.extend.module;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.util.CommonUtils;
import com.milavan.sdk.user.face.FaceAuthHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 实名认证相关的接口模块
 */

public class AlipayModule extends WXModule {

    /**
     * 人脸识别获取授权码
     */
    @JSMethod
    public void getAuthorizationString(JSCallback callback) {
        // The reply shape is {success: true, data: {authorizationString: <uuid>}}, with a new
        // value on every call.
        Map<String, Object> statusMap = new HashMap<>();
        JSONObject object = new JSONObject();
        object.put("authorizationString", UUID.randomUUID().toString());
        statusMap.put("success", true);
        statusMap.put("data", object);
        callback.invoke(statusMap);
    }

    /**
     * alipay授权获取authCode授权码
     */
    @JSMethod
    public void getAuthCode(String appId, final JSCallback callback) {
        // Because the token is fetched on a separate thread, the callback is invoked from that
        // thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetAuthCode getAuthCode = new GetAuthCode();
                String authAccessToken = getAuthCode.getAuthAccessToken();
                Map<String, Object> statusMap = new HashMap<>();
                JSONObject object = new JSONObject();
                object.put("authCode", authAccessToken);
                // The token is nested under "onlineAuthTokenStatus" instead of the success/data
                // shape used by getAuthorizationString.
                statusMap.put("onlineAuthTokenStatus", object);
                callback.invoke(statusMap);
            }
        }).start();
    }

    /**
     * 实名认证 时跳转到支付宝
     */
    @JSMethod
    public void gotoAlipayCertificationPage(JSCallback callback) {
        FaceAuthHelper helper = new FaceAuthHelper(mWXSDKInstance.getContext(), null);
        helper.requestAuth();

        JSONObject object = new JSONObject();
        // Success is reported as soon as requestAuth returns, not after authentication completes.
        object.put("success", true);
        callback.invoke(object);
    }

    @JSMethod
    public void gotoAlipayWithhold(String payUrl,JSCallback callback){
        Context mContext = mWXSDKInstance.getContext();
        if (CommonUtils.isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
            String url = "alipays://platformapi/startapp?appId=20000067&url=" + payUrl;
            Uri uri = Uri.parse(url);
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle("提示");
            dialog.setMessage("手机没有安装支付宝钱包\n请先安装支付宝钱包!");
            // Both buttons have null listeners, so either one only dismisses the dialog.
            dialog.setNegativeButton("是", null);
            dialog.setPositiveButton("否", null);
            dialog.show();
        }
    }
}
