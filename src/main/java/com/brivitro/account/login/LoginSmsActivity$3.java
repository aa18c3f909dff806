/*
 * Watches the verification-code field. Any edit hides the code error text. After each edit, the
 * commit button gets its active background only when both the code and the phone field hold
 * non-blank text.
 */
package com.brivitro.account.login;

import android.text.Editable;
import android.text.TextWatcher;

import android.text.TextUtils;
import android.view.View;

import com.brivitro.account.R;

/**
 * Second watcher, also reporting to the activity held in this$0.
 */
class LoginSmsActivity$3 implements TextWatcher {
    final LoginSmsActivity this$0;

    LoginSmsActivity$3(LoginSmsActivity loginActivity) {
        this.this$0 = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int n, int n2, int n3) {
        // 输入结束后在 afterTextChanged 中处理
    }

    /**
     * Typing one character after "138" gives start 3, before 0, count 1.
     */
    @Override
    public void onTextChanged(CharSequence text, int n, int n2, int n3) {
        this$0.checkCodeErrorTv.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes a field of only spaces count as empty; for example, code "1234" with
        // phone "   " keeps the inactive background.
        boolean ready = !TextUtils.isEmpty(s.toString().trim())
                && !TextUtils.isEmpty(this$0.mobileEt.getText().toString().trim());
        this$0.commitBt.setBackgroundResource(ready ? R.drawable.zaccount_selector_login_bt : R.drawable.zaccount_shape_login_bt_noclick);
    }
}
