package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.brivitro.base.ui.widget.ZTOAlertDialog;

/**
 * 手机时间不正确的提示点“好的”：打开系统的日期和时间设置去修正
 */
class TimeErrorPositiveListener implements ZTOAlertDialog.OnPositiveListener {
    final Activity activity;

    TimeErrorPositiveListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }
}
