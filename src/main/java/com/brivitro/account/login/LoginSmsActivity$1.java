/*
 * Countdown timer tied to one LoginSmsActivity: each tick writes the remaining whole seconds onto
 * sendSmsTv, and onFinish restores the send button. LoginSmsActivity.access$3500 gets true on
 * every tick and false at the end. At finish the button is enabled with the 'get again' text only
 * if the trimmed text of mobileEt is non-empty; otherwise it returns to the disabled first-fetch
 * look.
 */
package com.brivitro.account.login;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.brivitro.account.R;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class LoginSmsActivity$1 extends CountDownTimer {
    final LoginSmsActivity activity;

    LoginSmsActivity$1(LoginSmsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LoginSmsActivity.access$3500(activity, false);
        if (!TextUtils.isEmpty(activity.mobileEt.getText().toString().trim())) {
            activity.sendSmsTv.setEnabled(true);
            activity.sendSmsTv.setText("重新获取");
            activity.sendSmsTv.setBackgroundResource(R.drawable.zaccount_selector_login_bt_sms);
        } else {
            activity.sendSmsTv.setText("获取验证码");
            activity.sendSmsTv.setEnabled(false);
            activity.sendSmsTv.setBackgroundResource(R.drawable.zaccount_shape_login_bt_noclick);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LoginSmsActivity.access$3500(activity, true);
        // Integer division truncates; e.g. with 59,400 ms left the text shows 59s.
        activity.sendSmsTv.setText(millisUntilFinished / 1000L + "s后重新获取");
    }
}
