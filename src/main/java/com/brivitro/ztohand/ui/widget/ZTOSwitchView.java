package com.brivitro.ztohand.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关（表单里的是/否项）
 */
public class ZTOSwitchView extends SwitchCompat {

    public ZTOSwitchView(Context context) {
        super(context);
    }

    public ZTOSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTOSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
