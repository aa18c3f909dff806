package com.brivitro.ztohand.api;

/**
 * 只关心成功数据的回调：成功时拿到 result，失败默认不处理
 */
public abstract class RequestCallback<T> {

    protected abstract void onSuccess(T data);

    protected void onFail(int code, String message) {
    }
}
