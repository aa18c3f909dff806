/*
 * Handles the add-anyway button of the unuploaded-data dialog by starting the add-account login
 * with request code 1001, without uploading.
 */
package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;


class AccountListActivity$2 implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListActivity$2(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //什么也不做，跳转添加页面
        AccountListActivity.access$3700(activity);
    }
}
