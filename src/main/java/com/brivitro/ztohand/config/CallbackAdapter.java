package com.brivitro.ztohand.config;

import com.brivitro.base.net.callback.NetCallback;

import java.io.IOException;

/**
 * 配置请求的回调：失败时交给 onFailure，附上失败的请求与异常
 */
public abstract class CallbackAdapter<T> implements NetCallback<T> {

    @Override
    public void onFail(int code, String message) {
        onFailure(new Call(code, message), new IOException("config request failed (" + code + "): " + message));
    }

    public abstract void onFailure(Call call, Throwable t);
}
