package com.milavan.wireless.adapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The adapters the host registered, by the interface they serve.
 */
public class AdapterManager {

    private static final AdapterManager INSTANCE = new AdapterManager();

    private final Map<Class<?>, Object> adapters = new HashMap<>();

    public static AdapterManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void registerAdapter(Class<T> type, T adapter) {
        adapters.put(type, adapter);
    }

    public synchronized <T> T findAdapter(Class<T> type) {
        return type.cast(adapters.get(type));
    }
}
