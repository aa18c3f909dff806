package com.brivitro.framework.net;

/**
 * 服务端统一返回：status 成功与否，statusCode/message 说明，result 数据
 */
public class HttpResult<T> {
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

    public T getResult() {
        return result;
    }
}
