package com.brivitro.ztohand.user.login;

import com.security.inner.enhance.x;
import com.brivitro.sso.SsoInfoListener;
import com.brivitro.sso.entity.SsoErrorEntity;
import com.brivitro.sso.entity.SsoInfoEntity;

/**
 * Holds the activity it was built with; both callbacks use that reference, whatever state the
 * activity is in by then.
 */
class LoginSmsActivity$5 implements SsoInfoListener {
  private static final String STRING_TABLE = "aXNTdWNjZXNz~cGFzc3dvcmQ=~c3Nv~dXNlckNvZGU=~";
  final LoginSmsActivity activity;

  LoginSmsActivity$5(LoginSmsActivity loginSmsActivity) {
    this.activity = loginSmsActivity;
  }

  @Override
  public void onInfo(SsoInfoEntity ssoInfo) {
      x.v(83886917, this, ssoInfo);
  }

  @Override
  public void onFailure(SsoErrorEntity errorEntity) {
      x.v(83886918, this, errorEntity);
  }
}
