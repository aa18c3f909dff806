package com.brivitro.framework.zrn;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 打开 RN 页面时登记的回调（以打开方页面的 hashCode 为键），新打开的页面可通过 ZRNCall 把结果交回最近一次的回调
 */
public class LegoReactPageCallbacks {

    private static final LegoReactPageCallbacks instance = new LegoReactPageCallbacks();

    private final LinkedHashMap<Integer, Callback> callbacks = new LinkedHashMap<>();

    public static LegoReactPageCallbacks getInstance() {
        return instance;
    }

    /**
     * 同一页面再次登记时替换旧的回调，并成为最近一次
     */
    public synchronized void add(int key, Callback callback) {
        callbacks.remove(key);
        callbacks.put(key, callback);
    }

    /**
     * 最近一次登记的回调
     */
    @Nullable
    public synchronized Callback last() {
        Callback last = null;
        for (Map.Entry<Integer, Callback> entry : callbacks.entrySet()) {
            last = entry.getValue();
        }
        return last;
    }
}
