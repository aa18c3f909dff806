package com.brivitro.base.net.callback;

import com.brivitro.base.app.Log;

/**
 * 网络请求回调（主线程）。T 是返回 JSON 要解析成的类型，取自子类声明的泛型参数，
 * 如 new NetCallback&lt;Response&lt;User&gt;&gt;() {...}；取不到时按 Response 解析。
 * 失败先到 onFail(code, message)，没有覆盖时交给 onFailure(message)，再交给 onError(message)。
 */
public interface NetCallback<T> {

    int ERROR_NETWORK = -1;
    int ERROR_PARSE = -2;

    void onSuccess(T data);

    /**
     * code：HTTP 状态码；网络不通等没有响应时为 {@link #ERROR_NETWORK}，返回内容解析不了时为 {@link #ERROR_PARSE}
     */
    default void onFail(int code, String message) {
        onFailure(message);
    }

    default void onFailure(String message) {
        onError(message);
    }

    default void onError(String message) {
        Log.e("NetCallback", "request failed: " + message);
    }
}
