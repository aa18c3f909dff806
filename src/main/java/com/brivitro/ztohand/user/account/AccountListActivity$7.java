package com.brivitro.ztohand.user.account;

import com.security.inner.enhance.x;

/**
 * Deferred task; it holds the activity, so if it runs after the screen is gone it still refers to
 * that same instance.
 */
class AccountListActivity$7 implements Runnable {
    private static final String encodedText = "Y2xvc2Vfc3dpZnRfc2Nhbl9mb3JldmVy~6LSm5oi35YiH5o2i5oiQ5Yqf~";
    final AccountListActivity activity;

    AccountListActivity$7(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void run() {
        x.v(83886819, this);
    }
}
