/*
 * Upload-now button of the add-account dialog. It starts the upload service and does not continue
 * to the add-account login.
 */
package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;


class AccountListActivity$3 implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListActivity$3(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //执行上传程序
        AccountListActivity.access$3800(activity);
    }
}
