package com.brivitro.ztohand.user.login;

import com.security.inner.enhance.x;
import com.brivitro.sso.SsoCompleteListener;
import com.brivitro.sso.entity.SsoErrorEntity;

/**
 * SSO completion listener; it keeps the activity referenced for as long as the listener itself is
 * held.
 */
class LoginSmsActivity$4 implements SsoCompleteListener {
  private static final String STRING_TABLE = "55+t5L+h6aqM6K+B56CB5Y+R6YCB5oiQ5Yqf~";
  final LoginSmsActivity activity;

  LoginSmsActivity$4(LoginSmsActivity loginSmsActivity) {
    this.activity = loginSmsActivity;
  }

  @Override
  public void onError(SsoErrorEntity ssoErrorEntity) {
      x.v(83886916, this, ssoErrorEntity);
  }

  @Override
  public void onComplete() {
      x.v(83886915, this);
  }
}
