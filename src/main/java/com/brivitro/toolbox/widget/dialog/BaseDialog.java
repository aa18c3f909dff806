package com.brivitro.toolbox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.brivitro.toolbox.widget.popup.BasePopupWindow;

/**
 * 布局对话框的基类（同 BasePopupWindow）：按给定宽高显示布局，子类用 getViewHolder().getView(id) 取子 View
 */
public class BaseDialog extends Dialog {
    private final BasePopupWindow.ViewHolder viewHolder;

    public BaseDialog(Context context, int layoutResId, int width, int height) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(layoutResId, null));
        getWindow().setLayout(width, height);
        viewHolder = new BasePopupWindow.ViewHolder(getWindow().getDecorView());
    }

    public BasePopupWindow.ViewHolder getViewHolder() {
        return viewHolder;
    }
}
