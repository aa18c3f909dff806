package com.brivitro.iamaccount.login;

import android.app.Activity;

import com.brivitro.iamaccount.login.model.LoginToken;

/**
 * 打开验证码输入界面
 */
public interface MobileCodeVerify {
    void startVerify(Activity activity, LoginToken token);
}
