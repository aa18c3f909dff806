package com.brivitro.ztohand.api.entity.response;

/**
 * 业务服务的返回体：code、message 与数据；失败时没有数据
 */
public class BusinessResponse<T> {
    private String code;
    private String message;
    private T data;

    public T getData() {
        return data;
    }
}
