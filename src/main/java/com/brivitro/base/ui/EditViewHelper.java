package com.brivitro.base.ui;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 输入框右侧图标（drawableRight / drawableEnd）的点击
 */
public class EditViewHelper {

    public interface OnClickListener {
        void onClick();
    }

    private EditViewHelper() {
    }

    public static void rightIconListener(final EditText editText, final OnClickListener listener) {
        editText.setOnTouchListener((v, event) -> {
            Drawable right = editText.getCompoundDrawables()[2];
            if (right == null) {
                right = editText.getCompoundDrawablesRelative()[2];
            }
            if (right != null && event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() >= editText.getWidth() - editText.getPaddingRight() - right.getBounds().width()) {
                listener.onClick();
                return true;
            }
            return false;
        });
    }
}
