package com.brivitro.toolbox.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘：显示/关闭（同 base 的 KeyboardUtil），以及监听键盘的弹出与收起
 */
public class KeyboardUtil extends com.brivitro.base.utils.KeyboardUtil {

    /**
     * 键盘弹出或收起；height 为键盘占去的高度（收起时为 0）
     */
    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean visible, int height);
    }

    protected KeyboardUtil() {
    }

    /**
     * 按窗口可见区域的变化判断键盘（超过根视图高度的 1/4 视为键盘弹出）
     */
    public static ViewTreeObserver.OnGlobalLayoutListener observe(final View decorView, final OnKeyboardChangeListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int rootHeight = decorView.getRootView().getHeight();
                int keyboardHeight = rootHeight - rect.bottom;
                boolean nowVisible = keyboardHeight > rootHeight / 4;
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onKeyboardChange(nowVisible, nowVisible ? keyboardHeight : 0);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }
}
