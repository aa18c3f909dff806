package com.brivitro.iamaccount.login.model;

import android.app.Activity;

import com.brivitro.iamaccount.login.MobileCodeVerify;

/**
 * 验证码已发出；loginInfo 为服务端带回的登录信息（可为 null）
 */
public class MobileLoginResponse {
    public LoginInfo loginInfo;

    /**
     * 进入验证码输入
     */
    public void enterCodeVerify(MobileCodeVerify verify, Activity activity, LoginToken token) {
        verify.startVerify(activity, token);
    }
}
