package com.brivitro.voip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 键盘：按行排列的键（值为数字、*、#，或 [call]、[voice]、[delete] 这样的功能键），键的 tag 为其值。
 * 按键先交给 {@link OnKeyDownListener}，它没有处理的由键盘自己处理。
 */
public abstract class BaseKeyBoard extends LinearLayout {

    /**
     * 按键监听：返回 true 表示已处理
     */
    public interface OnKeyDownListener {
        /**
         * 拨号盘上的键
         */
        default boolean onKeyPressed(String value) {
            return false;
        }

        /**
         * 通话中按下的号码键（作为 DTMF 发出）
         */
        default boolean appendDigits(String content) {
            return false;
        }
    }

    protected OnKeyDownListener listener;

    public BaseKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : keys()) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (final String value : row) {
                TextView key = new TextView(context);
                key.setText(label(value));
                key.setTag(value);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(22);
                key.setPadding(0, 24, 0, 24);
                key.setOnClickListener(v -> onKey(value));
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        this.listener = listener;
    }

    /**
     * 各行的键
     */
    protected abstract String[][] keys();

    /**
     * 键上显示的字
     */
    protected String label(String value) {
        return value;
    }

    protected abstract void onKey(String value);
}
