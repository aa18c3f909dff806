package com.brivitro.framework.zrn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;

/**
 * 向指定 RN 上下文发送事件（DeviceEventEmitter）
 */
public class LegoReactEventEmitter {

    public static void emit(@NonNull ReactContext reactContext, @NonNull String eventName, @Nullable WritableMap data) {
        LegoReactEventBus.getInstance().postEvent(reactContext, eventName, data);
    }
}
