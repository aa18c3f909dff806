package com.brivitro.account.manager;

/**
 * What the account list screen does for its guard and dialogs.
 */
public interface AccountListCallback {
    void onAddAccountClick();

    void startAddAccountLogin();

    void closePage();

    void refreshAccounts();
}
