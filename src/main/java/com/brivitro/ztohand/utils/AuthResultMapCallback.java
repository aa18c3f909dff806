/*
 * Checks the SDK result of the AuthCallback flow and moves on to binding the account only on
 * success; any other outcome shows a fixed failure toast.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.brivitro.ztohand.alipay.AlipaySdkHelper;

import java.util.Map;
import android.text.TextUtils;
import com.brivitro.ztohand.alipay.AuthResult;

class AuthResultMapCallback implements AlipaySdkHelper.ResultMapCallback {

    private static final String STRING_POOL = "MjAw~OTAwMA==~5o6I5p2D5aSx6LSl~";
    final AlipayAuthHelper helper;
    final Activity activity;

    AuthResultMapCallback(AlipayAuthHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onResult(Map<String, String> resultMap) {
        AuthResult result = new AuthResult(resultMap, true);
        // Both checks must pass: a status of "9000" with a result code other than "200" still
        // counts as a failure, and a missing value never matches.
        if (TextUtils.equals(result.getResultStatus(), "9000") && TextUtils.equals(result.getResultCode(), "200")) {
            AlipayAuthHelper.invokeHandleAuthResult(helper, result);
        } else {
            AlipayAuthHelper.invokeShowMessage(helper, "授权失败", activity);
        }
    }
}
