package com.brivitro.base.net;

import com.brivitro.base.net.callback.NetCallback;

/**
 * 网络回调：失败时交给 onFailed(ResponseError)
 */
public abstract class SimpleCallback<T> implements NetCallback<T> {

    public abstract void onFailed(ResponseError error);

    @Override
    public void onFail(int code, String message) {
        onFailed(new ResponseError(code, message));
    }
}
