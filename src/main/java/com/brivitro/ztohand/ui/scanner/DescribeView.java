package com.brivitro.ztohand.ui.scanner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.brivitro.base.moduleexport.dto.VasDictionary;

/**
 * 增值服务说明：字典给出的名称标签（字典的字色与底色）加一段说明文字
 */
public class DescribeView extends LinearLayout {

    private final TextView nameView;
    private final TextView describeView;

    public DescribeView(Context context) {
        this(context, null);
    }

    public DescribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(2);
        setPadding(0, padding, dp(6), padding);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        nameView.setGravity(Gravity.CENTER);
        nameView.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        describeView = new TextView(context);
        describeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding * 2;
        addView(nameView);
        addView(describeView, params);
    }

    /**
     * @param dictionary 增值服务字典（名称、名称字色与底色）
     * @param describe   说明，空时只显示名称
     * @param textColor  说明文字的颜色资源
     */
    public DescribeView setVasDictionary(VasDictionary dictionary, String describe, @ColorRes int textColor) {
        nameView.setText(dictionary.getName());
        nameView.setTextColor(parseColor(dictionary.getNameTextColor(), Color.WHITE));
        nameView.setBackgroundColor(parseColor(dictionary.getNameBackground(), Color.TRANSPARENT));
        describeView.setText(describe);
        describeView.setTextColor(ContextCompat.getColor(getContext(), textColor));
        describeView.setVisibility(TextUtils.isEmpty(describe) ? GONE : VISIBLE);
        return this;
    }

    /**
     * Without a dictionary: the name and icon the value-added type has in ValueAddedUtil.
     */
    public DescribeView setVasType(int type, String describe, @ColorRes int textColor) {
        nameView.setText(com.brivitro.ztohand.common.vas.ValueAddedUtil.getVasName(type));
        nameView.setTextColor(ContextCompat.getColor(getContext(), textColor));
        int icon = com.brivitro.ztohand.common.vas.ValueAddedUtil.getVasIcon(type);
        nameView.setCompoundDrawablesWithIntrinsicBounds(icon == -1 ? 0 : icon, 0, 0, 0);
        describeView.setText(describe);
        describeView.setTextColor(ContextCompat.getColor(getContext(), textColor));
        describeView.setVisibility(TextUtils.isEmpty(describe) ? GONE : VISIBLE);
        return this;
    }

    public String getName() {
        return nameView.getText().toString();
    }

    public String getDescribe() {
        return describeView.getText().toString();
    }

    private static int parseColor(String color, int defaultColor) {
        try {
            return TextUtils.isEmpty(color) ? defaultColor : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
