package com.brivitro.ztohand.smssend.send;

import com.brivitro.base.http.BaseSubscriber;

/**
 * 把请求结果交给 {@link ApiListener} 的回调；创建时即开始（onStart），showDialog 表示请求时是否显示等待框
 */
public abstract class ApiSubscriber<T> extends BaseSubscriber<T> {

    private final ApiListener<T> listener;

    public ApiSubscriber(ApiListener<T> listener) {
        super(null);
        this.listener = listener;
        onStart();
    }

    protected void onStart() {
    }

    protected boolean showDialog() {
        return true;
    }

    @Override
    public void onSuccess(T data) {
        listener.onApiSuccess(data);
    }

    @Override
    public void onFailed(int code, String msg) {
        listener.onApiFailure(msg, new IllegalStateException(code + ": " + msg));
    }
}
