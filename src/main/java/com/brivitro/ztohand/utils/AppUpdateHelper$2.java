package com.brivitro.ztohand.utils;

import android.content.DialogInterface;

import com.brivitro.base.ui.BaseActivity;

/**
 * Dialog button handler tied to the activity given at construction.
 */
final class AppUpdateHelper$2 implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    AppUpdateHelper$2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which identifies the pressed button.
        com.security.inner.enhance.x.v(83887086, this, dialog, which);
    }
}
