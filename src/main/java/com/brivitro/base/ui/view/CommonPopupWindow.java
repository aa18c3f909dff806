package com.brivitro.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 布局弹窗：点外面关闭；子 View 通过 getViewManager() 找、设点击和显隐
 */
public class CommonPopupWindow extends PopupWindow {
    private final ViewManager viewManager;

    /**
     * 子 View 的点击（带弹窗的布局信息）
     */
    public interface ViewInteraction {
        void operate(ViewManager manager, int layoutResId, View parentView, View v);
    }

    /**
     * 子 View 的点击
     */
    public interface OnWindowItemClickListener {
        void onItemClick(View view);
    }

    /**
     * 宽度铺满、高度自适应
     */
    public CommonPopupWindow(Context context, int layoutResId) {
        this(context, layoutResId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public CommonPopupWindow(Context context, int layoutResId, int width, int height) {
        super(LayoutInflater.from(context).inflate(layoutResId, null), width, height, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        viewManager = new ViewManager(getContentView(), layoutResId);
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    /**
     * 显示时页面变暗，关闭时恢复
     */
    /**
     * 弹出、收起动画
     */
    public CommonPopupWindow setAnimStyle(int animationStyle) {
        setAnimationStyle(animationStyle);
        return this;
    }

    public CommonPopupWindow setOutsideAlpha(final Activity activity) {
        setWindowAlpha(activity, 0.5f);
        setOnDismissListener(() -> setWindowAlpha(activity, 1f));
        return this;
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 弹窗布局里的子 View
     */
    public static class ViewManager {
        private final View parentView;
        private final int layoutResId;

        public ViewManager(View parentView, int layoutResId) {
            this.parentView = parentView;
            this.layoutResId = layoutResId;
        }

        public View findViewById(int id) {
            return parentView.findViewById(id);
        }

        public ViewManager setOnClickListener(int id, View.OnClickListener listener) {
            findViewById(id).setOnClickListener(listener);
            return this;
        }

        /** 几个子 View 同一个点击 */
        public ViewManager a(int[] ids, View.OnClickListener listener) {
            for (int id : ids) {
                setOnClickListener(id, listener);
            }
            return this;
        }

        /** 子 View 的显隐 */
        public ViewManager c(int id, int visibility) {
            findViewById(id).setVisibility(visibility);
            return this;
        }

        public ViewManager setOnViewClickListener(int[] ids, final ViewInteraction interaction) {
            return a(ids, v -> interaction.operate(this, layoutResId, parentView, v));
        }

        public ViewManager setOnItemClickListener(int[] ids, final OnWindowItemClickListener listener) {
            return a(ids, listener::onItemClick);
        }
    }
}
