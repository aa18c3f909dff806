package com.brivitro.base.utils;

/**
 * 带一个参数的回调
 */
public interface Callback<T> {
    void onCall(T params);
}
