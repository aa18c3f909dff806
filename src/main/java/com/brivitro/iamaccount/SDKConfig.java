package com.brivitro.iamaccount;

import android.content.Context;

/**
 * IAM SDK 的配置：应用上下文、应用编号和服务地址
 */
public class SDKConfig {

    private static Context sAppContext;
    private static String sAppId;
    private static String sBaseUrl;

    public static void init(Context context, String appId, String baseUrl) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppId = appId;
        sBaseUrl = baseUrl;
        RetrofitService.reset();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }
}
