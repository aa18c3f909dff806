/*
 * Lets JavaScript, as ZRNNotify, post named notifications and register or unregister this module's
 * context for names on LegoReactEventBus. post delivers each notification two ways: postNotify
 * gets a writable copy of params, and the React event listeners get the original map.
 */
package com.brivitro.framework.zrn.modules;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.LegoReactEventBus;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

/**
 * ZRNNotify
 * <p>
 * 通知相关api
 *
 */
public class RNNotify extends LegoRNJavaModule {

    public RNNotify(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return "ZRNNotify";
    }

    @ReactMethod
    public void post(ReadableMap data) {
        LRNLog.d("RNNotify, post data=" + ReadableMapUtil.toJson(data));
        if (null != data) {
            String name = ReadableMapUtil.getString(data, "name");
            // An empty or missing name posts nothing.
            if (!TextUtils.isEmpty(name)) {
                ReadableMap params = data.getMap("params");
                // The writable copy goes to postNotify, and the original ReadableMap goes to
                // notifyReactEventListener together with this module's context.
                LegoReactEventBus.getInstance().postNotify(name, ReadableMapUtil.toWritableMap(params));
                LegoReactEventBus.getInstance().notifyReactEventListener(getContext(), name, params);
            }
        }
    }

    @ReactMethod
    public void addNotify(String name) {
        LRNLog.d("RNNotify, addNotify name=" + name);
        if (!TextUtils.isEmpty(name)) {
            // Registration is keyed by name and this module's context; remove with the same name
            // undoes it.
            LegoReactEventBus.getInstance().addNotify(name, getContext());
        }
    }

    @ReactMethod
    public void remove(String name) {
        LRNLog.d("RNNotify, remove name=" + name);
        if (!TextUtils.isEmpty(name)) {
            LegoReactEventBus.getInstance().removeNotify(name, getContext());
        }
    }
}
