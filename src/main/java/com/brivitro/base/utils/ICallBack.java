package com.brivitro.base.utils;

/**
 * 通用结果回调
 */
public interface ICallBack<T> {
    void onSuccess(T result);

    void onError(String message);
}
