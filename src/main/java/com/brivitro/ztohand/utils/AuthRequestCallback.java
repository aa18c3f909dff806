package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;

/**
 * Network callback tied to one helper and the activity it was built with; both are final, so they
 * never change after construction.
 */
class AuthRequestCallback implements NetCallback {

    private static final String STRING_POOL = "~MA==~";
    final AlipayAuthHelper helper;
    final Activity activity;

    AuthRequestCallback(AlipayAuthHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    public void onResponse(Response<String> response) {
        x.v(83886962, this, response);
    }

    @Override
    public void onSuccess(Object t) {
        x.v(83886964, this, t);
    }

    @Override
    public void onFail(int errorCode, String message) {
        x.v(83886963, this, errorCode, message);
    }
}
