/*
 * Lets JavaScript hand a result back to native code under the name "ZRNCall". callback forwards
 * the params map unchanged to the most recently registered callback that LegoReactPageCallbacks
 * returns from last(). Null params are dropped, and when no callback is registered the call is
 * only logged.
 */
package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.LegoReactPageCallbacks;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

public class RNCall extends LegoRNJavaModule {
    public RNCall(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNCall";
    }

    @ReactMethod
    public void callback(ReadableMap params) {
        LRNLog.d("RNCall, callback params=" + ReadableMapUtil.toJson(params));
        if (params == null) {
            return;
        }

        Callback callback = LegoReactPageCallbacks.getInstance().last();
        if (callback != null) {
            callback.invoke(params);
        } else {
            LRNLog.d("RNCall, callback the Callback is null.");
        }
    }
}
