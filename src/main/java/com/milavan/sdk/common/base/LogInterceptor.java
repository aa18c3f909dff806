package com.milavan.sdk.common.base;

import android.support.annotation.NonNull;

import com.milavan.phoenix.Chain;
import com.milavan.phoenix.Interceptor;
import com.milavan.sdk.common.util.Log;

/**
 * Logs each uri a navigation carries, under its stage's tag ("Request", "Target").
 */
public class LogInterceptor implements Interceptor {
    private final String tag;

    public LogInterceptor(String tag) {
        this.tag = tag;
    }

    @NonNull
    @Override
    public Chain intercept(@NonNull Chain chain) {
        Log.d("Phoenix", tag + ": " + chain.request());
        return chain;
    }
}
