/*
 * Reacts to edits of a LoginSmsActivity text field: each change hides the telephone-number error
 * label, and after the edit the send-SMS button is enabled, with its active background, only when
 * the trimmed text is non-empty.
 */
package com.brivitro.account.login;

import android.text.Editable;
import android.text.TextWatcher;

import android.text.TextUtils;
import android.view.View;

import com.brivitro.account.R;

class LoginSmsActivity$2 implements TextWatcher {
    final LoginSmsActivity this$0;

    LoginSmsActivity$2(LoginSmsActivity loginSmsActivity) {
        this.this$0 = loginSmsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int n, int n2, int n3) {
        // 输入结束后在 afterTextChanged 中处理
    }

    @Override
    public void onTextChanged(CharSequence text, int n, int n2, int n3) {
        this$0.telephoneNumberErrorTv.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 倒计时中不改变发送按钮
        if (!LoginSmsActivity.access$3400(this$0)) {
            // Text made only of spaces counts as empty, so the button stays disabled and shows the
            // no-click background.
            boolean enabled = !TextUtils.isEmpty(s.toString().trim());
            this$0.sendSmsTv.setEnabled(enabled);
            this$0.sendSmsTv.setBackgroundResource(enabled ? R.drawable.zaccount_selector_login_bt_sms : R.drawable.zaccount_shape_login_bt_noclick);
        }
    }
}
