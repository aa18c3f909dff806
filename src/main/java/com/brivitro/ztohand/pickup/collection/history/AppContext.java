package com.brivitro.ztohand.pickup.collection.history;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide helpers of the pickup history, one of each kind, made on first use (each has a
 * no-argument constructor).
 */
public final class AppContext {

    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    private AppContext() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no default constructor: " + type.getName(), e);
            }
            INSTANCES.put(type, instance);
        }
        return (T) instance;
    }
}
