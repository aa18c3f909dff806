package com.brivitro.ztohand.utils;

import android.os.Build;

import com.brivitro.base.utils.Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 单点登录客户端的请求带上应用版本和设备型号（单点登录服务按它们识别客户端）
 */
class SsoClientInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("X-App-Version", String.valueOf(Util.getVersionName()))
                .header("X-Device-Model", String.valueOf(Build.MODEL))
                .build();
        return chain.proceed(request);
    }
}
