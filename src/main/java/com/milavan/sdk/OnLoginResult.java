package com.milavan.sdk;

import com.milavan.sdk.user.LoginError;
import com.milavan.sdk.user.LoginListener;

/**
 * CourierSDK's own login callback: a LoginListener reduced to success and (code, message) failure.
 */
public abstract class OnLoginResult implements LoginListener {

    public abstract void onLoginSuccess();

    public abstract void onLoginFailed(String code, String errorMsg);

    @Override
    public void onSuccess() {
        onLoginSuccess();
    }

    @Override
    public void onFailure(LoginError error) {
        onLoginFailed(error == null ? "-1" : String.valueOf(error.code), error == null ? null : error.message);
    }
}
