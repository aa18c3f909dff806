package com.brivitro.ztohand.smssend.send;

/**
 * 请求的结果：数据，或失败原因
 */
public interface ApiListener<T> {
    void onApiSuccess(T result);

    void onApiFailure(String msg, Throwable e);
}
