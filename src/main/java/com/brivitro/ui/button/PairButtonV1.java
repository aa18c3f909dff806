package com.brivitro.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivitro.ui.R;

/**
 * 一对按钮：左边次要（如取消），右边主要（如确定）；文字取布局属性 android:text 用"|"分开，如 "取消|确定"
 */
public class PairButtonV1 extends LinearLayout {
    private final TextView secondary;
    private final TextView primary;

    public PairButtonV1(Context context) {
        this(context, null);
    }

    public PairButtonV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        secondary = button(context, R.color.UI_C_333333, R.color.UI_C_FFFFFF);
        primary = button(context, R.color.UI_C_FFFFFF, R.color.UI_C_FF7E00);
        addView(secondary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(primary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        int textRes = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        CharSequence text = attrs == null ? null
                : textRes != 0 ? context.getText(textRes)
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        if (text != null) {
            String[] parts = text.toString().split("\\|", 2);
            secondary.setText(parts[0]);
            if (parts.length > 1) {
                primary.setText(parts[1]);
            }
        }
    }

    private static TextView button(Context context, int textColor, int background) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(ContextCompat.getColor(context, textColor));
        button.setBackgroundColor(ContextCompat.getColor(context, background));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(0, padding, 0, padding);
        return button;
    }

    public void setOnPrimaryClick(View.OnClickListener listener) {
        primary.setOnClickListener(listener);
    }

    public void setOnSecondaryClick(View.OnClickListener listener) {
        secondary.setOnClickListener(listener);
    }

    public void setPrimaryText(CharSequence text) {
        primary.setText(text);
    }

    public void setSecondaryText(CharSequence text) {
        secondary.setText(text);
    }
}
