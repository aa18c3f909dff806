package com.brivitro.ztohand.api;

import android.content.Context;

/**
 * 网关请求的结果回调（主线程）
 */
public final class HttpClient {

    private HttpClient() {
    }

    /**
     * context：发起请求的页面。errorCode：HTTP 状态码，没有响应时为 NetCallback.ERROR_NETWORK，网关拒绝时为 0；
     * logId：网关拒绝时的 statusCode
     */
    public abstract static class ResultCallback<T> {
        protected final Context context;

        public ResultCallback(Context context) {
            this.context = context;
        }

        public abstract void onSuccess(T result);

        public abstract void onError(int errorCode, String errorMsg, String logId);
    }
}
