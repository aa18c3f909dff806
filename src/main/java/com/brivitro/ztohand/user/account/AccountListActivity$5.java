/*
 * Upload-now button of the logout dialog. It starts the upload service and leaves the user logged
 * in with this screen open.
 */
package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;


class AccountListActivity$5 implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListActivity$5(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //执行上传程序
        AccountListActivity.access$3800(activity);
    }
}
