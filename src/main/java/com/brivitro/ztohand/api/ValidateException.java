package com.brivitro.ztohand.api;

/**
 * 接口失败：错误码与提示
 */
public class ValidateException extends Exception {
    private final int code;
    private final String msg;

    public ValidateException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
