package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;

import com.security.inner.enhance.x;

/**
 * Dialog button listener; the activity it refers to is fixed when the dialog is built.
 */
class AccountListActivity$5 implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListActivity$5(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        x.v(83886817, this, dialogInterface, i);
    }
}
