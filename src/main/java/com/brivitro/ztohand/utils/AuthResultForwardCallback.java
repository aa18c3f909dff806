/*
 * Wraps the SDK result map in an AuthResult and passes it to the caller's AuthResultCallback
 * without checking it; when the callback is null the result is dropped.
 */
package com.brivitro.ztohand.utils;

import com.brivitro.toolbox.base.callback.AuthResultCallback;
import com.brivitro.ztohand.alipay.AlipaySdkHelper;

import java.util.Map;
import com.brivitro.ztohand.alipay.AuthResult;

class AuthResultForwardCallback implements AlipaySdkHelper.ResultMapCallback {

    final AlipayAuthHelper helper;
    final AuthResultCallback callback;

    AuthResultForwardCallback(AlipayAuthHelper helper, AuthResultCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResult(Map<String, String> resultMap) {
        if (callback != null) {
            callback.onResult(new AuthResult(resultMap, true));
        }
    }
}
