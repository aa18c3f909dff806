package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;

import com.security.inner.enhance.x;

/**
 * Dialog button listener; the int argument is the id of the button that was pressed.
 */
class AccountListActivity$2 implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListActivity$2(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        x.v(83886814, this, dialogInterface, i);
    }
}
