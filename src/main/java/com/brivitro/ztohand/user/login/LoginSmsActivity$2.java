package com.brivitro.ztohand.user.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.security.inner.enhance.x;

/**
 * Watcher that reports input changes to the activity held in this$0.
 */
class LoginSmsActivity$2 implements TextWatcher {
    final LoginSmsActivity this$0;

    LoginSmsActivity$2(LoginSmsActivity loginSmsActivity) {
        this.this$0 = loginSmsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int n, int n2, int n3) {
        x.v(83886910, this, text, n, n2, n3);
    }

    @Override
    public void onTextChanged(CharSequence text, int n, int n2, int n3) {
        x.v(83886911, this, text, n, n2, n3);
    }

    /**
     * Changing s here fires this watcher again before the call returns.
     */
    @Override
    public void afterTextChanged(Editable s) {
        x.v(83886909, this, s);
    }
}
