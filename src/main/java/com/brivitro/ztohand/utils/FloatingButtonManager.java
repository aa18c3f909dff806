package com.brivitro.ztohand.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 悬浮按钮窗：把按钮布局放在悬浮窗里。按钮状态 0–2 为设置类按钮（带量、便捷模式，显示第一个按钮），
 * 3 为通话中（显示第二个按钮）；模式 0 为默认（按钮都收起），其余模式保留已显示的按钮
 */
public class FloatingButtonManager {

    public static final int STATE_CALL = 3;

    private final View main;
    private final WindowManager windowManager;
    private boolean attached;
    private boolean settingShown;
    private boolean callShown;
    private int state = -1;
    private int mode;

    public FloatingButtonManager(View main) {
        this.main = main;
        this.windowManager = (WindowManager) main.getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 显示某一状态的按钮并确保悬浮窗在屏幕上
     */
    public void showButton(int state) {
        setState(state);
        attach();
    }

    public void setState(int state) {
        this.state = state;
        if (state == STATE_CALL) {
            callShown = true;
        } else if (state >= 0) {
            settingShown = true;
        }
        applyVisibility();
    }

    public void showMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            settingShown = false;
            callShown = false;
        }
        applyVisibility();
    }

    public int getState() {
        return state;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 按当前状态重新显示
     */
    public void refresh() {
        applyVisibility();
        if (attached) {
            windowManager.updateViewLayout(main, main.getLayoutParams());
        }
    }

    public void hide() {
        settingShown = false;
        callShown = false;
        applyVisibility();
        detach();
    }

    public void release() {
        detach();
    }

    public boolean isShowing() {
        return attached;
    }

    private void applyVisibility() {
        if (!(main instanceof ViewGroup)) {
            main.setVisibility(settingShown || callShown ? View.VISIBLE : View.GONE);
            return;
        }
        ViewGroup group = (ViewGroup) main;
        for (int i = 0; i < group.getChildCount(); i++) {
            boolean shown = i == 0 ? settingShown : callShown;
            group.getChildAt(i).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private void attach() {
        if (attached) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(main, params);
        attached = true;
    }

    private void detach() {
        if (attached) {
            windowManager.removeViewImmediate(main);
            attached = false;
        }
    }
}
