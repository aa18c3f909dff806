package com.brivitro.framework.zrn.utils;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.brivitro.framework.zrn.widget.TitleBar;

/**
 * RN 页面标题栏的设置（链式）
 */
public class TitleBarHelper {

    private final TitleBar mTitleBar;

    public TitleBarHelper(@NonNull TitleBar titleBar) {
        mTitleBar = titleBar;
    }

    @NonNull
    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public TitleBarHelper setTitleBarColor(@ColorInt int color) {
        mTitleBar.setBackgroundColor(color);
        return this;
    }

    public TitleBarHelper setTitle(String title) {
        mTitleBar.setTitle(title);
        return this;
    }

    public TitleBarHelper showTitleBar(boolean show) {
        mTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 左侧返回按钮的点击
     */
    public TitleBarHelper setLeftButtonIconClickListener(View.OnClickListener listener) {
        mTitleBar.setBackClickListener(listener);
        return this;
    }
}
