package com.brivitro.ztohand.delivery.sign.allsign;

/**
 * 请求失败的错误码与原因
 */
public class ResponseCode {

    private final int code;
    private final String message;

    public ResponseCode(int code, String message) {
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
