package com.brivitro.framework.zrn.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.tools.JsonUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

/**
 * RN 参数（ReadableMap/ReadableArray）的读取与转换；取值时键不存在或为 null 都返回默认值
 */
public class ReadableMapUtil {

    /**
     * 转为 JSON 文本，null 时为 null
     */
    @Nullable
    public static String toJson(@Nullable ReadableMap map) {
        return map == null ? null : JsonUtil.toJson(map.toHashMap());
    }

    @Nullable
    public static String toJson(@Nullable ReadableArray array) {
        return array == null ? null : JsonUtil.toJson(array.toArrayList());
    }

    @Nullable
    public static String getString(@Nullable ReadableMap map, @NonNull String key) {
        return getString(map, key, null);
    }

    public static String getString(@Nullable ReadableMap map, @NonNull String key, String defaultValue) {
        if (map == null || !map.hasKey(key) || map.isNull(key)) {
            return defaultValue;
        }
        if (map.getType(key) == ReadableType.Number) {
            double value = map.getDouble(key);
            return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
        }
        return map.getType(key) == ReadableType.String ? map.getString(key) : String.valueOf(map.toHashMap().get(key));
    }

    public static boolean getBoolean(@Nullable ReadableMap map, @NonNull String key, boolean defaultValue) {
        if (map == null || !map.hasKey(key) || map.isNull(key)) {
            return defaultValue;
        }
        if (map.getType(key) == ReadableType.String) {
            return Boolean.parseBoolean(map.getString(key));
        }
        return map.getType(key) == ReadableType.Boolean ? map.getBoolean(key) : defaultValue;
    }

    public static double getDouble(@Nullable ReadableMap map, @NonNull String key, double defaultValue) {
        if (map == null || !map.hasKey(key) || map.isNull(key)) {
            return defaultValue;
        }
        if (map.getType(key) == ReadableType.String) {
            try {
                return Double.parseDouble(map.getString(key));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return map.getType(key) == ReadableType.Number ? map.getDouble(key) : defaultValue;
    }

    /**
     * 复制为可再次发给 RN 的 WritableMap，null 时为 null
     */
    @Nullable
    public static WritableMap toWritableMap(@Nullable ReadableMap map) {
        if (map == null) {
            return null;
        }
        WritableMap result = Arguments.createMap();
        java.util.Iterator<java.util.Map.Entry<String, Object>> iterator = map.getEntryIterator();
        while (iterator.hasNext()) {
            java.util.Map.Entry<String, Object> entry = iterator.next();
            put(result, entry.getKey(), map.getType(entry.getKey()), map);
        }
        return result;
    }

    private static void put(WritableMap into, String key, ReadableType type, ReadableMap from) {
        switch (type) {
            case Null:
                into.putNull(key);
                break;
            case Boolean:
                into.putBoolean(key, from.getBoolean(key));
                break;
            case Number:
                into.putDouble(key, from.getDouble(key));
                break;
            case Map:
                into.putMap(key, toWritableMap(from.getMap(key)));
                break;
            case Array:
                into.putArray(key, toWritableArray(from.getArray(key)));
                break;
            default:
                into.putString(key, from.getString(key));
                break;
        }
    }

    private static WritableArray toWritableArray(ReadableArray array) {
        WritableArray result = Arguments.createArray();
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Null:
                    result.pushNull();
                    break;
                case Boolean:
                    result.pushBoolean(array.getBoolean(i));
                    break;
                case Number:
                    result.pushDouble(array.getDouble(i));
                    break;
                case Map:
                    result.pushMap(toWritableMap(array.getMap(i)));
                    break;
                case Array:
                    result.pushArray(toWritableArray(array.getArray(i)));
                    break;
                default:
                    result.pushString(array.getString(i));
                    break;
            }
        }
        return result;
    }
}
