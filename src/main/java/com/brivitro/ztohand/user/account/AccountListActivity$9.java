package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;

import com.security.inner.enhance.x;

/**
 * Dialog button listener bound to one activity; the int argument identifies the button.
 */
class AccountListActivity$9 implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListActivity$9(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        x.v(83886821, this, dialogInterface, i);
    }
}
