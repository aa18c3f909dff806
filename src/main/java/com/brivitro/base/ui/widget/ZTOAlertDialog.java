package com.brivitro.base.ui.widget;

import android.content.Context;

/**
 * 通用的提醒框
 */
public class ZTOAlertDialog extends ZTODialog {
    public ZTOAlertDialog(Context context) {
        super(context);
    }
}
