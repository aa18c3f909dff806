/*
 * Finishes a login once the user is saved and bindOtherService reports back. It ends the session,
 * then tells the view that an account was added or that login succeeded, depending on
 * LoginActivity.addAccountMode as it is at callback time.
 */
package com.brivitro.account.login;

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
        LoginPresenterImpl.access$3900(presenter);
        if (LoginActivity.addAccountMode) {
            presenter.loginView.onAddAccountSuccess();
        } else {
            presenter.loginView.onLoginSuccess();
        }
    }

    @Override
    public void onError(String error) {
        LoginPresenterImpl.access$3900(presenter);
        presenter.loginView.showError(error);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast assumes the result is a Boolean, though onResult never reads the value.
        onResult((Boolean) result);
    }
}
