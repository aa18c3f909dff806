package com.brivitro.ztohand.user.login;

import com.security.inner.enhance.x;
import com.brivitro.base.utils.ICallBack;
import com.brivitro.zto_hand_data_center.db.User;

/**
 * Carries the presenter and the user it was created with.
 */
class LoginPresenterImpl$2 implements ICallBack {

    final LoginPresenterImpl presenter;
    final User val$user;

    LoginPresenterImpl$2(LoginPresenterImpl presenter, User user) {
        this.presenter = presenter;
        this.val$user = user;
    }

    /**
     * Boxed Boolean: a null argument throws NullPointerException if unboxed.
     */
    public void onResult(Boolean success) {
        x.v(83886943, this, success);
    }

    @Override
    public void onError(String error) {
        x.v(83886944, this, error);
    }

    @Override
    public void onSuccess(Object result) {
        x.v(83886945, this, result);
    }
}
