package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.security.inner.enhance.x;
import com.brivitro.ztohand.alipay.AlipaySdkHelper;

import java.util.Map;

/**
 * Receives the result map from AlipaySdkHelper for a helper and activity that are fixed at
 * construction.
 */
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
        x.v(83886965, this, resultMap);
    }
}
