package com.brivitro.ztohand.user.account;

import com.security.inner.enhance.x;
import com.brivitro.base.utils.ICallBack;

/**
 * Callback tied to one presenter; onError receives a message string and onSuccess an untyped
 * result.
 */
class AccountPresenter$1 implements ICallBack {
    final AccountPresenter presenter;

    AccountPresenter$1(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    public void onSwitched(Boolean bool) {
        x.v(83886859, this, bool);
    }

    @Override
    public void onError(String str) {
        x.v(83886860, this, str);
    }

    @Override
    public void onSuccess(Object obj) {
        x.v(83886861, this, obj);
    }
}
