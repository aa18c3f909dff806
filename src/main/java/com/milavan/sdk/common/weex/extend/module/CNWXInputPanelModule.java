package com.milavan.sdk.common.weex.extend.module;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * "CNCInputPanel": shows or hides the soft keyboard of the page.
 */
public class CNWXInputPanelModule extends WXModule {

    @JSMethod
    public void hide() {
        View focus = focused();
        if (focus != null) {
            manager().hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @JSMethod
    public void show() {
        View focus = focused();
        if (focus != null) {
            manager().showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private View focused() {
        Context context = mWXSDKInstance.getContext();
        return context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
    }

    private InputMethodManager manager() {
        return (InputMethodManager) mWXSDKInstance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
