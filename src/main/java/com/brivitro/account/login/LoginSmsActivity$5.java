/*
 * Receives the result of the SMS login. On success it returns RESULT_OK with the SSO info as JSON,
 * plus the account and password the screen was opened with, then finishes. On failure it dismisses
 * progress and shows the error under the code field, leaving the screen open for another try.
 */
package com.brivitro.account.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.sso.SsoInfoListener;
import com.brivitro.account.bean.SsoErrorEntity;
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
      activity.dismiss();
      // 结果交回登录页 onActivityResult(1001)
      Intent data = new Intent();
      data.putExtra("isSuccess", true);
      data.putExtra("sso", JsonUtil.toJson(ssoInfo));
      // These come from the launching intent's extras read in initView; they are empty strings
      // when the extras were missing.
      data.putExtra("userCode", LoginSmsActivity.access$3700(activity));
      data.putExtra("password", LoginSmsActivity.access$3800(activity));
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
  }

  @Override
  public void onFailure(SsoErrorEntity errorEntity) {
      activity.dismiss();
      activity.checkCodeErrorTv.setText(errorEntity.getError_description());
      activity.checkCodeErrorTv.setVisibility(View.VISIBLE);
  }
}
