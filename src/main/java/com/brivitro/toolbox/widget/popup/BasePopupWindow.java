package com.brivitro.toolbox.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 布局弹窗的基类：子类用 getViewHolder().getView(id) 取子 View
 */
public class BasePopupWindow extends PopupWindow {
    protected final Context mContext;
    private final ViewHolder viewHolder;

    public BasePopupWindow(Context context, int layoutResId, int width, int height) {
        super(LayoutInflater.from(context).inflate(layoutResId, null), width, height, true);
        this.mContext = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        viewHolder = new ViewHolder(getContentView());
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * 弹窗布局的子 View（按 id 缓存）
     */
    public static class ViewHolder {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View root) {
            this.root = root;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
