package com.brivitro.base.http;

/**
 * 请求结果（主线程）：成功时为解析好的数据，失败时为错误码和原因
 */
public interface RequestListener<T> {
    void onSuccess(T data);

    void onError(int code, String msg);
}
