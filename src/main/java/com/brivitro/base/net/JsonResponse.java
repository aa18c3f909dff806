package com.brivitro.base.net;

/**
 * 接口返回：status、message 和 data
 */
public class JsonResponse<T> {
    private boolean status;
    private String message;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
