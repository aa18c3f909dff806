package com.milavan.sdk.user;

/**
 * Why a login failed: the server's numeric code, its message and any detail object.
 */
public class LoginError {
    public int code;
    public String message;
    public Object data;

    public LoginError(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public String toString() {
        return "LoginError{code=" + code + ", message='" + message + "'}";
    }
}
