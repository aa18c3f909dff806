package com.brivitro.ztohand.utils;

import com.security.inner.enhance.x;
import com.brivitro.toolbox.base.callback.AuthResultCallback;
import com.brivitro.ztohand.alipay.AlipaySdkHelper;

import java.util.Map;

/**
 * Keeps the caller's AuthResultCallback next to the helper; both are set once at construction.
 */
class AuthResultForwardCallback implements AlipaySdkHelper.ResultMapCallback {

    final AlipayAuthHelper helper;
    final AuthResultCallback callback;

    AuthResultForwardCallback(AlipayAuthHelper helper, AuthResultCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResult(Map<String, String> resultMap) {
        x.v(83886966, this, resultMap);
    }
}
