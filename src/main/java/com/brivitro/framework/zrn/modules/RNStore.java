/*
 * Bridges a string key-value store to JavaScript as "ZRNStore". set turns a map into JSON and
 * saves it under a key in the shared RNDataManager instance. get hands the stored string back
 * through a callback, and clear removes the key.
 */
package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.RNDataManager;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

public class RNStore extends LegoRNJavaModule {

    public RNStore(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNStore";
    }

    @ReactMethod
    public void set(String key, ReadableMap data) {
        LRNLog.d("RNStore, set key=" + key + " data=" + ReadableMapUtil.toJson(data));
        // The map is stored as its JSON text, so get returns a string that the JavaScript side
        // must parse.
        RNDataManager.getInstance().putString(key, ReadableMapUtil.toJson(data));
    }

    @ReactMethod
    public void get(String key, Callback callback) {
        LRNLog.d("RNStore, get key=" + key);
        // With a null callback the stored value is never read.
        if (callback != null) {
            callback.invoke(RNDataManager.getInstance().getString(key));
        }

    }

    @ReactMethod
    public void clear(String key) {
        LRNLog.d("RNStore, clear key=" + key);
        RNDataManager.getInstance().remove(key);
    }

}
