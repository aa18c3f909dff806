package com.brivitro.ztohand.user.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.security.inner.enhance.x;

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
        x.v(83886913, this, text, n, n2, n3);
    }

    /**
     * Typing one character after "138" gives start 3, before 0, count 1.
     */
    @Override
    public void onTextChanged(CharSequence text, int n, int n2, int n3) {
        x.v(83886914, this, text, n, n2, n3);
    }

    @Override
    public void afterTextChanged(Editable s) {
        x.v(83886912, this, s);
    }
}
