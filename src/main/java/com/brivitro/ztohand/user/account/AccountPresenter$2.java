/*
 * Result callback for updateOnLineUser, the last step of a switch. Both outcomes clear switching
 * and hide progress; success then refreshes the list through showUserList, and failure calls
 * showError.
 */
package com.brivitro.ztohand.user.account;

import com.brivitro.base.utils.ICallBack;

class AccountPresenter$2 implements ICallBack {
    final AccountPresenter presenter;

    AccountPresenter$2(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    @Override
    public void onError(String str) {
        presenter.switching = false;
        AccountPresenter.access$3400(presenter).hideLoading();
        AccountPresenter.access$3400(presenter).showError();
    }

    @Override
    public void onSuccess(Object obj) {
        presenter.switching = false;
        AccountPresenter.access$3400(presenter).hideLoading();
        AccountPresenter.access$3400(presenter).showUserList();
    }
}
