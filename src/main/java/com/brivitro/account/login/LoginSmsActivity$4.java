/*
 * Handles the reply to a send-code request from the SMS screen. Both outcomes dismiss the progress
 * dialog. An error shows its description under the phone field. Success sets countingDown,
 * disables the send button and starts the activity's countdown timer.
 */
package com.brivitro.account.login;

import android.view.View;

import com.brivitro.account.R;
import com.brivitro.sso.SsoCompleteListener;
import com.brivitro.account.bean.SsoErrorEntity;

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
      activity.dismiss();
      activity.telephoneNumberErrorTv.setText(ssoErrorEntity.getError_description());
      activity.telephoneNumberErrorTv.setVisibility(View.VISIBLE);
  }

  @Override
  public void onComplete() {
      activity.dismiss();
      activity.toast("短信验证码发送成功");
      // 开始 60 秒倒计时，期间不能重新发送
      LoginSmsActivity.access$3500(activity, true);
      activity.sendSmsTv.setEnabled(false);
      activity.sendSmsTv.setBackgroundResource(R.drawable.zaccount_shape_login_bt_noclick);
      LoginSmsActivity.access$3600(activity).start();
  }
}
