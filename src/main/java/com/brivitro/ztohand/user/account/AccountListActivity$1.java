package com.brivitro.ztohand.user.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

@NBSInstrumented
class AccountListActivity$1 implements View.OnClickListener {
    private static final String encodedText = "5a6M5oiQ~57yW6L6R~";
    final AccountListActivity activity;

    AccountListActivity$1(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(View view) {
        x.v(83886813, this, view);
    }
}
