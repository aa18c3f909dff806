package com.brivitro.ztohand.user.account;

import com.security.inner.enhance.x;
import com.brivitro.base.utils.ICallBack;

/**
 * Second callback for the same presenter, with only the error and success paths.
 */
class AccountPresenter$2 implements ICallBack {
    final AccountPresenter presenter;

    AccountPresenter$2(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    @Override
    public void onError(String str) {
        x.v(83886862, this, str);
    }

    @Override
    public void onSuccess(Object obj) {
        x.v(83886863, this, obj);
    }
}
