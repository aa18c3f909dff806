package com.brivitro.ztohand.api;

/**
 * 接口结果回调（主线程）：成功与失败都交回 ResultData
 */
public interface ApiCallback<T> {
    void callback(ResultData<T> response);
}
