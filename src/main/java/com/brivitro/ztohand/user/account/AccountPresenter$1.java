/*
 * Result callback for bindOtherService during a switch. A true result notifies the
 * afterSwitchAccount sync route and loads the new user's information, leaving switching set.
 * False, null or an error clears switching and shows the error.
 */
package com.brivitro.ztohand.user.account;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.utils.ICallBack;

class AccountPresenter$1 implements ICallBack {
    final AccountPresenter presenter;

    AccountPresenter$1(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    public void onSwitched(Boolean bool) {
        if (Boolean.TRUE.equals(bool)) {
            ZBus.callData(null, "zapp/sync/afterSwitchAccount", null);
            // 切换成功后更新新账号的用户信息
            AccountPresenter.access$3500(presenter);
        } else {
            onError(null);
        }
    }

    @Override
    public void onError(String str) {
        presenter.switching = false;
        AccountPresenter.access$3400(presenter).hideLoading();
        AccountPresenter.access$3400(presenter).showError();
    }

    @Override
    public void onSuccess(Object obj) {
        // Any non-Boolean success value fails this cast.
        onSwitched((Boolean) obj);
    }
}
