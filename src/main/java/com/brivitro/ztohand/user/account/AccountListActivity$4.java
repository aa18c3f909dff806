/*
 * Logout-anyway button of the unuploaded-data dialog. It hands the same dialog and button to a new
 * AccountListActivity$6, so logout follows the confirmed path.
 */
package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;


class AccountListActivity$4 implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListActivity$4(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 坚持退出
        new AccountListActivity$6(activity).onClick(dialogInterface, i);
    }
}
