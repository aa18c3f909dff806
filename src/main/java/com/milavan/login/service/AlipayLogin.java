package com.milavan.login.service;

import android.app.Activity;

import com.milavan.login.LoginManager;
import com.milavan.login.service.callback.ILogin;

/**
 * Login with Alipay: the user authorises with Alipay, and the auth code logs the personal account
 * in (LoginService.loginByAuthCode).
 */
public class AlipayLogin implements ILogin {
    private final Activity activity;
    private final LoginService service;
    private ILogin.LoginCallback callback;

    public AlipayLogin(Activity activity) {
        this.activity = activity;
        this.service = LoginManager.instance().getLoginService();
    }

    static ILogin.LoginCallback access$000(AlipayLogin login) {
        return login.callback;
    }

    static LoginService access$100(AlipayLogin login) {
        return login.service;
    }

    @Override
    public void setCallback(ILogin.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public ILogin.LoginCallback getCallback() {
        return callback;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void login() {
        service.loadSignWithCache(new AlipayLogin$1(this, activity));
    }
}
