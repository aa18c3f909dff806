package com.brivitro.base.net;

import java.io.Serializable;

/**
 * 接口返回：status（是否成功）、statusCode、message、results（数据）
 */
public class CommonResponse<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean status;
    private String statusCode;
    private String message;
    private T results;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getResults() {
        return results;
    }
}
