/*
 * Receives tracking calls from JavaScript as "ZRNTrackInfo" and only writes them to the debug log.
 * beginEvent and endEvent each take an id and a name. event takes a free-form map, which is logged
 * as JSON.
 */
package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

public class RNTrackInfo extends LegoRNJavaModule {

    public RNTrackInfo(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNTrackInfo";
    }

    @ReactMethod
    public void beginEvent(String eventId, String name) {
        LRNLog.d("RNTrackInfo, beginEvent eventId=" + eventId + " name=" + name);
    }

    @ReactMethod
    public void endEvent(String eventId, String name) {
        LRNLog.d("RNTrackInfo, endEvent eventId=" + eventId + " name=" + name);
    }

    @ReactMethod
    public void event(ReadableMap params) {
        // The params map is turned into JSON text only for this log line.
        LRNLog.d("RNTrackInfo, event params=" + ReadableMapUtil.toJson(params));
    }

}
