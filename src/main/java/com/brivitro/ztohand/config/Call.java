package com.brivitro.ztohand.config;

/**
 * 一次失败的配置请求：HTTP 状态码（没有响应时为负数）与原因
 */
public final class Call {
    private final int code;
    private final String message;

    Call(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
