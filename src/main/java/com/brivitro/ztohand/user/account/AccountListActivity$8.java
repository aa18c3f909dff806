/*
 * Switch-anyway button of the unuploaded-data dialog for a chosen user. It shows progress and then
 * calls the presenter directly, skipping switchAccount's analytics event. switchUser also calls
 * showLoading, so the progress text is set twice.
 */
package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;

import com.brivitro.zto_hand_data_center.db.User;

class AccountListActivity$8 implements DialogInterface.OnClickListener {
    private static final String encodedText = "6LSm5oi35YiH5o2i5LitLi4u~";
    final AccountListActivity activity;
    final User user;

    AccountListActivity$8(AccountListActivity accountListActivity, User user) {
        this.activity = accountListActivity;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.showProgress("账户切换中...");
        AccountListActivity.access$3900(activity).switchUser(user);
    }
}
