package com.brivitro.ztohand.api.entity.response;

/**
 * 授权提交的结果
 */
public class AuthResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
