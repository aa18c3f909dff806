package com.brivitro.ztohand.ui.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 本包弹窗的基类：attach 到页面后，页面销毁时弹窗一并关闭
 */
public class BasePopupWindow extends com.brivitro.toolbox.widget.popup.BasePopupWindow {

    public BasePopupWindow(Context context, int layoutResId, int width, int height) {
        super(context, layoutResId, width, height);
    }

    public void attach(Activity host) {
        if (host instanceof LifecycleOwner) {
            ((LifecycleOwner) host).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                void onHostDestroyed() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * 弹窗关闭的监听
     */
    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }
}
