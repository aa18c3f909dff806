package com.brivitro.framework.zrn.modules;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * ZRN 桥接模块的基类：所在的 RN 上下文与在主线程执行
 */
public abstract class LegoRNJavaModule extends ReactContextBaseJavaModule {

    public LegoRNJavaModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nullable
    protected ReactContext getContext() {
        return getReactApplicationContext();
    }

    /**
     * 在主线程执行（JS 调用在 RN 的线程上到达）
     */
    protected void runOnUiThread(Runnable runnable) {
        UiThreadUtil.runOnUiThread(runnable);
    }
}
