package com.brivitro.ztohand.weixin;

/**
 * 微信授权结果：是否成功、授权码、openID，失败时的说明
 */
public class AuthWxResult {

    private final boolean success;
    private final String code;
    private final String openID;
    private final String message;

    public AuthWxResult(boolean success, String code, String openID, String message) {
        this.success = success;
        this.code = code;
        this.openID = openID;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getOpenID() {
        return openID;
    }

    public String getMessage() {
        return message;
    }
}
