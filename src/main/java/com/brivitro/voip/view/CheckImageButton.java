package com.brivitro.voip.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 有选中状态的图片按钮：点击切换选中并通知监听；setCheckState 只改显示，不通知
 */
public class CheckImageButton extends AppCompatImageButton {

    public interface OnCheckedListener {
        void onChecked(boolean check);
    }

    private OnCheckedListener onCheckedListener;

    public CheckImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            boolean check = !isSelected();
            setSelected(check);
            if (onCheckedListener != null) {
                onCheckedListener.onChecked(check);
            }
        });
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
    }

    public void setCheckState(boolean check) {
        setSelected(check);
    }

    public boolean isChecked() {
        return isSelected();
    }
}
