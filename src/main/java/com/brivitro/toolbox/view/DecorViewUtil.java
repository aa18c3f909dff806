package com.brivitro.toolbox.view;

import android.view.View;

import com.brivitro.toolbox.util.KeyboardUtil;

/**
 * 监听软键盘收起（按窗口可见区域判断）
 */
public class DecorViewUtil {

    public interface SoftInputListener {
        void onHideSoftInput();
    }

    private DecorViewUtil() {
    }

    public static void addSoftInputListener(View decorView, final SoftInputListener listener) {
        KeyboardUtil.observe(decorView, (visible, height) -> {
            if (!visible) {
                listener.onHideSoftInput();
            }
        });
    }
}
