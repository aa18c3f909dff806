package com.brivitro.toolbox.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

/**
 * 跟踪当前页面和输入框，管理软键盘：track 记下页面并收起键盘，showSoftInput 弹出键盘
 */
public class ActivityTracker {
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static WeakReference<View> currentView = new WeakReference<>(null);

    protected ActivityTracker() {
    }

    public static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    /**
     * 记下页面并收起它的软键盘
     */
    public static void track(Activity activity) {
        setCurrentActivity(activity);
        View focus = activity.getCurrentFocus();
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * 记下正在输入的输入框（收起键盘时用）
     */
    public static void trackView(View view) {
        currentView = new WeakReference<>(view);
    }

    /**
     * 页面关闭：收起键盘，不再跟踪
     */
    public static void remove(Activity activity) {
        View view = currentView.get();
        if (view != null && view.getContext() == activity) {
            hideSoftInput(activity, view);
            currentView = new WeakReference<>(null);
        }
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    public static void showSoftInput(View view, int flags) {
        trackView(view);
        KeyboardUtil.showKeyboard(view, flags);
    }

    private static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
