package com.brivitro.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * 布局对话框：子 View 通过 getViewManager() 找、设点击和显隐
 */
public class CommonDialog extends Dialog {
    private final CommonPopupWindow.ViewManager viewManager;

    public CommonDialog(Context context, int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(contentView);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        viewManager = new CommonPopupWindow.ViewManager(contentView, layoutResId);
    }

    public CommonPopupWindow.ViewManager getViewManager() {
        return viewManager;
    }
}
