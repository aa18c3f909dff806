package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;

import com.security.inner.enhance.x;

/**
 * Dialog button listener tied to a single activity instance; the int tells which button was
 * pressed.
 */
class AccountListActivity$3 implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListActivity$3(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        x.v(83886815, this, dialogInterface, i);
    }
}
