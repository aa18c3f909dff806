package com.brivitro.ztohand.user.data;

/**
 * AUTHORIZE_LOGIN 结果：为目标系统签发的 accessToken
 */
public class AuthResponse {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
