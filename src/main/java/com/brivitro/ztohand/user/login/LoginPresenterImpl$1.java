package com.brivitro.ztohand.user.login;

import com.security.inner.enhance.x;
import com.brivitro.sso.SsoAuthListener;
import com.brivitro.sso.entity.SsoErrorEntity;
import com.brivitro.sso.entity.SsoInfoEntity;

/**
 * Keeps the username, password and code passed to login, so they outlive that call; the password
 * stays in memory while this listener is held.
 */
class LoginPresenterImpl$1 implements SsoAuthListener {
    private static final String STRING_TABLE = "~cGFzc3dvcmQ=~dXNlckNvZGU=~5py65oi/5a6V5LqG77yM55m75b2V6LWw5LqR6ZmN57qnIOS6kSBTU08gVVJMLS0t~5py65oi/5a6V5LqG77yM55m75b2V6LWw5LqR6ZmN57qn5aSx6LSl77yM5LqRIFNTTyBVUkwtLS0=~55m75b2V~";
    final LoginPresenterImpl val$presenter;
    final String val$username;
    final String val$password;
    final String val$code;

    LoginPresenterImpl$1(LoginPresenterImpl loginPresenterImpl, String username, String password, String code) {
        this.val$presenter = loginPresenterImpl;
        this.val$username = username;
        this.val$password = password;
        this.val$code = code;
    }

    @Override
    public void onError(SsoErrorEntity error) {
        x.v(83886939, this, error);
    }

    @Override
    public void onLoginFailed(SsoInfoEntity ssoInfo) {
        x.v(83886940, this, ssoInfo);
    }

    @Override
    public void onSuccess(SsoInfoEntity ssoInfo, SsoErrorEntity error) {
        x.v(83886941, this, ssoInfo, error);
    }

    @Override
    public void onFailure(SsoErrorEntity error) {
        x.v(83886942, this, error);
    }
}
