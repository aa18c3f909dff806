package com.milavan.sdk.common.weex.extend.component;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * "divider": a one-colour line between parts of a page (colour as #RRGGBB).
 */
public class DividerView extends WXComponent<View> {

    public DividerView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return line;
    }

    @WXComponentProp(name = "color")
    public void setColor(String color) {
        getHostView().setBackgroundColor(Color.parseColor(color));
    }
}
