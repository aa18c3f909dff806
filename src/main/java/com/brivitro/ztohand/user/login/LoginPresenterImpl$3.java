package com.brivitro.ztohand.user.login;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.zto_hand_data_center.db.User;

/**
 * Keeps the SSO info it was built with, available alongside whichever response or failure arrives.
 */
class LoginPresenterImpl$3 implements NetCallback {
    private static final String STRING_TABLE = "MA==~UzIw~UzIx~55m75b2V6ZSZ6K+v~";

    final LoginPresenterImpl presenter;
    final SsoInfoEntity info;

    LoginPresenterImpl$3(LoginPresenterImpl presenter, SsoInfoEntity info) {
        this.presenter = presenter;
        this.info = info;
    }

    /**
     * The response is typed to User, while onSuccess takes a plain Object.
     */
    public void onResponse(Response<User> response) {
        x.v(83886946, this, response);
    }

    @Override
    public void onFail(int code, String msg) {
        x.v(83886947, this, code, msg);
    }

    @Override
    public void onSuccess(Object result) {
        x.v(83886948, this, result);
    }
}
