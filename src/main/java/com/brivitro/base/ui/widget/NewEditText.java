package com.brivitro.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 能知道软键盘被返回键收起的输入框
 */
public class NewEditText extends AppCompatEditText {

    public interface OnSoftKeyListener {
        void onHide();
    }

    private OnSoftKeyListener softKeyListener;

    public NewEditText(Context context) {
        super(context);
    }

    public NewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSoftKeyListener(OnSoftKeyListener listener) {
        this.softKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && softKeyListener != null) {
            softKeyListener.onHide();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
