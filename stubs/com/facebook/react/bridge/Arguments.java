package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native's bridge: creates the maps and arrays passed between Java and JS.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** A bundle's values as a map (numbers as doubles, nested bundles as maps) */
    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof Bundle) {
                map.putMap(key, fromBundle((Bundle) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else {
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    /** A Java value as JS would hand it over: numbers as doubles, maps and lists as bridge types */
    @SuppressWarnings("unchecked")
    static Object fromJava(Object value) {
        if (value instanceof Map) {
            return JavaOnlyMap.from((Map<String, ?>) value);
        } else if (value instanceof List) {
            return JavaOnlyArray.from((List<?>) value);
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    /** A bridge value back as plain Java (HashMap, ArrayList, Double, String, Boolean) */
    static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }
}
