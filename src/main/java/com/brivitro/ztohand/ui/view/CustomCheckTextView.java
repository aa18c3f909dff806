package com.brivitro.ztohand.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * 可勾选的文字项：点一下勾选/取消，勾选变化交给 setOnCheckedListener 的监听
 */
@SuppressLint({"AppCompatCustomView"})
public class CustomCheckTextView extends CheckBox {

    public CustomCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener);
    }
}
