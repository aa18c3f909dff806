package com.brivitro.ztohand.web.hybrid;

import okhttp3.Response;

/**
 * 离线包配置请求的原始应答（调用方读取 body 文本）
 */
public abstract class StringResponseHandler {

    public abstract void onSuccess(Response response);

    /** 请求失败：不更新离线包 */
    public void onFailure(Exception e) {
        android.util.Log.w("H5PackageUtil", "hybrid config request failed: " + e);
    }
}
