package com.brivitro.ztohand.splash;

import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.ztohand.milavan.MilavanSdkHelper;

/**
 * 已有在线用户时刷新用户信息的结果：成功登录裹裹SDK并进首页；失败记录后去登录。
 */
class SplashActivity$6 implements AsyncCallResultListener {
    final SplashActivity this$0;

    SplashActivity$6(SplashActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(Object result) {
        MilavanSdkHelper.loginAppUser(this$0);
        this$0.navigateToMain();
    }

    @Override
    public void onFail(int errorCode, String msg) {
        this$0.logUserError(msg);
        this$0.navigateToLogin();
    }
}
