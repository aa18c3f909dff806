package com.milavan.sdk;

/**
 * Errors the SDK reports itself, with the message shown for them.
 */
public enum CNErrorCode {
    ERROR_ACCESS_TOKEN_EXPIRED("27", "登录已过期，请重新登录");

    public final String code;
    private final String message;

    CNErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String expiredMsg() {
        return message;
    }
}
