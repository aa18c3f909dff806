package com.milavan.login.service;

import com.milavan.login.LoginManager;
import com.milavan.login.service.callback.Action;
import com.milavan.login.ui.phone.PhoneLoginActivity;

/**
 * Alipay confirmed the user: the phone page takes the new number, and the caller is told the
 * session the change goes on in.
 */
class UserInfoChange$1$1 implements Action<Boolean> {
    final UserInfoChange$1 this$1;

    UserInfoChange$1$1(UserInfoChange$1 callback) {
        this.this$1 = callback;
    }

    @Override
    public void onAction(Boolean same) {
        PhoneLoginActivity.action(this$1.userInfoChange.getActivity());
        if (this$1.val$callback != null) {
            this$1.val$callback.onAction(LoginManager.instance().getSession());
        }
    }

    @Override
    public void onFail(String code, String message) {
        if (this$1.val$callback != null) {
            this$1.val$callback.onFail(code, message);
        }
    }
}
