package com.brivitro.base.net;

/**
 * 网关接口的返回信封：status（业务是否成功）、statusCode、message、result（数据）
 */
public class Response<T> extends com.brivitro.network.entity.Response<T> {

    /**
     * 数据，即 result
     */
    public T getData() {
        return getResult();
    }
}
