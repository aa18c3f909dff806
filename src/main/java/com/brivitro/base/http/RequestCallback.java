package com.brivitro.base.http;

import com.brivitro.base.net.callback.NetCallback;

/**
 * 网络回调，T 为返回 JSON 解析成的类型；请求异常（没有响应）另有 onThrowable
 */
public abstract class RequestCallback<T> implements NetCallback<T> {

    /**
     * 请求异常；默认按失败处理
     */
    public void onThrowable(Throwable t) {
        onFail(ERROR_NETWORK, String.valueOf(t.getMessage()));
    }
}
