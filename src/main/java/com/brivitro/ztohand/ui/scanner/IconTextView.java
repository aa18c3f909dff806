package com.brivitro.ztohand.ui.scanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * 增值服务标签：图标加一小段文字（金额、时间等），扫描列表和签收列表的一行里横向排开
 */
public class IconTextView extends LinearLayout {

    private final ImageView icon;
    private final TextView text;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(0, 0, padding, 0);
        icon = new ImageView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        addView(icon, new LayoutParams(size, size));
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setPadding(padding / 2, 0, 0, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 图标与文字（文字为空时只显示图标）
     */
    public IconTextView setup(@DrawableRes int iconRes, CharSequence content) {
        if (iconRes > 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        text.setText(content);
        text.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 图标、文字与文字颜色（颜色资源）
     */
    public IconTextView setup(@DrawableRes int iconRes, CharSequence content, @ColorRes int colorRes) {
        setup(iconRes, content);
        if (colorRes != 0) {
            text.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        return this;
    }

    public IconTextView bind(@DrawableRes int iconRes, CharSequence content, @ColorRes int colorRes) {
        return setup(iconRes, content, colorRes);
    }

    public IconTextView build(@DrawableRes int iconRes, CharSequence content) {
        return setup(iconRes, content);
    }

    public IconTextView build(@DrawableRes int iconRes, CharSequence content, @ColorRes int colorRes) {
        return setup(iconRes, content, colorRes);
    }

    public CharSequence getText() {
        return text.getText();
    }

    public TextView getTextView() {
        return text;
    }

    public ImageView getIconView() {
        return icon;
    }
}
