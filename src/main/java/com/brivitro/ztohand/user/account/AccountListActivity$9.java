/*
 * Upload-now button of the switch-account dialog. It starts the upload service and does not
 * switch, so the user must tap the row again afterwards.
 */
package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;


class AccountListActivity$9 implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListActivity$9(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //执行上传程序
        AccountListActivity.access$3800(activity);
    }
}
