package com.evrovel.device.model;

/**
 * Reply of the device registration server: {"code", "msg", "data"}.
 */
public class RespResult<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
