package com.brivitro.base.api;

/**
 * 接口返回（Retrofit 接口用）：状态、状态码、说明和数据
 */
public class ZtoResponse<T> {
    private boolean status;
    private String statusCode;
    private String message;
    private T result;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 数据（信封的 result）
     */
    public T getDataResult() {
        return result;
    }
}
