package com.brivitro.iamaccount;

import android.content.Context;

/**
 * IAM SDK 的配置：应用上下文、应用编号和服务地址
 */
public class SDKConfig {

    private static Context sAppContext;
    private static String sAppId;
    private static String sBaseUrl;
    private static CommonCallback sCommonCallback = new CommonCallback();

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

    public static CommonCallback getCommonCallback() {
        return sCommonCallback;
    }

    public static void setCommonCallback(CommonCallback callback) {
        sCommonCallback = callback == null ? new CommonCallback() : callback;
    }
}
