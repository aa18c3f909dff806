package com.brivitro.base.net;

import com.brivitro.base.net.callback.NetCallback;

/**
 * 带过程的网络回调：onRequest（发出前）、onSuccess、onError（带码）/ onFail、onFinish（结束）
 */
public abstract class ZTOMineCallBack<T> implements NetCallback<T> {

    public abstract void onRequest();

    public abstract void onFinish();

    public void onError(int code, String msg) {
        onFail(msg);
    }

    public void onFail(String msg) {
        onError(msg);
    }

    @Override
    public void onFail(int code, String message) {
        onError(code, message);
        onFinish();
    }
}
