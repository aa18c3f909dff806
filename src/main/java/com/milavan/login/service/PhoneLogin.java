package com.milavan.login.service;

import android.app.Activity;

import com.milavan.login.service.callback.ILogin;
import com.milavan.login.ui.phone.PhoneLoginActivity;

/**
 * Login with a phone number: the phone page asks for the number and its SMS code and ends the
 * login through the callback (LoginManager.getLoginCallback).
 */
public class PhoneLogin implements ILogin {
    private final Activity activity;
    private ILogin.LoginCallback callback;

    public PhoneLogin(Activity activity) {
        this.activity = activity;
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
        PhoneLoginActivity.action(activity);
    }
}
