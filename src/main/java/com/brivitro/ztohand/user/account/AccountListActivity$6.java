package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;

import com.security.inner.enhance.x;

/**
 * Dialog button listener with its own string table; it acts on the activity captured at
 * construction.
 */
class AccountListActivity$6 implements DialogInterface.OnClickListener {
    private static final String encodedText = "~S0VZX0lTX0NVUl9PTl9DTE9VRA==~55So5oi354K55Ye76YCA5Ye655m75b2V44CC5pys5Zyw546v5aKD5piv5ZCm5Zyo5LqR5LiKLS0+~6YCA5Ye655m75b2V~";
    final AccountListActivity activity;

    AccountListActivity$6(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        x.v(83886818, this, dialogInterface, i);
    }
}
