package com.brivitro.framework.net;

/**
 * 开放网关（gateway.do）的返回：status 成功与否，statusCode/message 说明，data 数据
 */
public class DataResponse<T> {
    private boolean status;
    private String statusCode;
    private String message;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
