package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.common.util.ScreenUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "DisplayUtils": the screen's size and density, and dp/px conversions.
 */
public class DisplayModule extends WXModule {

    @JSMethod
    public void getScreenInfo(JSCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("width", ScreenUtils.getScreenSize().x);
        data.put("height", ScreenUtils.getScreenSize().y);
        data.put("density", ScreenUtils.getScreenDensity());
        data.put("statusBarHeight", ScreenUtils.getStatusBarHeight());
        CNWXLocalStorageModule.answer(callback, true, data);
    }

    @JSMethod
    public void dip2px(float dp, JSCallback callback) {
        CNWXLocalStorageModule.answer(callback, true, ScreenUtils.dip2px(dp));
    }

    @JSMethod
    public void px2dip(float px, JSCallback callback) {
        CNWXLocalStorageModule.answer(callback, true, ScreenUtils.px2dip(px));
    }
}
