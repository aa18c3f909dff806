/*
 * Callbacks the presenter uses to drive progress, errors and list refresh on the account screen.
 */
package com.brivitro.ztohand.user.account;

import com.brivitro.base.ui.IBaseView;

public interface AccountView extends IBaseView {
    void hideLoading();

    void showError();

    void showLoading();

    void showUserList();
}
