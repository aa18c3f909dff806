package com.milavan.one.hybrid.common.module;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "CNCKeyListener": tells the page each time the soft keyboard shows or hides ({visible, height}),
 * judged from the part of the window the keyboard covers.
 */
public class CNCKeyboardListener extends WXModule {

    @JSMethod
    public void addKeyboardListener(final JSCallback callback) {
        if (!(mWXSDKInstance.getContext() instanceof Activity)) {
            return;
        }
        final View root = ((Activity) mWXSDKInstance.getContext()).getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int covered = root.getHeight() - visible.bottom;
                boolean nowShown = covered > root.getHeight() / 4;
                if (shown == null || shown != nowShown) {
                    shown = nowShown;
                    Map<String, Object> result = new HashMap<>();
                    result.put("visible", nowShown);
                    result.put("height", nowShown ? covered : 0);
                    callback.invokeAndKeepAlive(result);
                }
            }
        });
    }
}
