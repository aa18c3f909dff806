package com.brivitro.ztohand.pickup.collection.printpreview;

/**
 * 请求失败的状态：HTTP 状态码，或没有响应（NetCallback.ERROR_NETWORK）、无法解析（ERROR_PARSE）
 */
public class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
