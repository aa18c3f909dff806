package com.milavan.login.service.callback;

import android.app.Activity;

import com.milavan.login.data.Session;

/**
 * One way of logging in (phone, Alipay, enterprise account), run by LoginManager.
 */
public interface ILogin {

    /** How a login ended. */
    interface LoginCallback {
        void onSuccess(Session session);

        void onFail(String code, String message);

        void onCancel();
    }

    void setCallback(LoginCallback callback);

    LoginCallback getCallback();

    Activity getActivity();

    void login();
}
