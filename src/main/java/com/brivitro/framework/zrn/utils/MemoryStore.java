package com.brivitro.framework.zrn.utils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

import java.util.concurrent.ConcurrentHashMap;

/**
 * RN 页面间共享的内存数据（进程结束即丢失）
 */
public class MemoryStore {

    private static final MemoryStore instance = new MemoryStore();

    private final ConcurrentHashMap<String, ReadableMap> store = new ConcurrentHashMap<>();

    public static MemoryStore getInstance() {
        return instance;
    }

    /**
     * 存入数据，null 时删除该键
     */
    public void put(String key, @Nullable ReadableMap data) {
        if (data == null) {
            store.remove(key);
        } else {
            store.put(key, data);
        }
    }

    @Nullable
    public ReadableMap get(String key) {
        return store.get(key);
    }

    public void clear(String key) {
        store.remove(key);
    }
}
