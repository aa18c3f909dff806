/*
 * Handles the WalletApi reply carrying the auth string in the AuthCallback flow: a usable string
 * launches SDK authorization with an AuthResultMapCallback, and anything else ends in a toast
 * through the helper.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import android.text.TextUtils;
import com.brivitro.ztohand.alipay.AlipaySdkHelper;

class AuthRequestCallback implements NetCallback {

    private static final String STRING_POOL = "~MA==~";
    final AlipayAuthHelper helper;
    final Activity activity;

    AuthRequestCallback(AlipayAuthHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    /**
     * A reply is usable only when it is non-null, has a true status and has a non-empty result;
     * for a null reply the empty string is passed, which showMessage suppresses.
     */
    public void onResponse(Response<String> response) {
        if (response != null && response.isStatus() && !TextUtils.isEmpty(response.getResult())) {
            AlipaySdkHelper.getInstance().auth(activity, response.getResult(), new AuthResultMapCallback(helper, activity));
        } else {
            AlipayAuthHelper.invokeShowMessage(helper, response == null ? "" : response.getMessage(), activity);
        }
    }

    @Override
    public void onSuccess(Object t) {
        onResponse((Response<String>) t);
    }

    @Override
    public void onFail(int errorCode, String message) {
        // Concatenating with an empty string turns a null message into the text "null", so a toast
        // still appears.
        AlipayAuthHelper.invokeShowMessage(helper, "" + message, activity);
    }
}
