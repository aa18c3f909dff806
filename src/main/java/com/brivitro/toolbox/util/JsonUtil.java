package com.brivitro.toolbox.util;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 工具，同 {@link com.brivitro.base.utils.JsonUtil}（Gson，失败返回 null）
 */
public class JsonUtil {
    protected JsonUtil() {
    }

    public static String toJson(Object object) {
        return com.brivitro.base.utils.JsonUtil.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return com.brivitro.base.utils.JsonUtil.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return com.brivitro.base.utils.JsonUtil.fromJson(json, type);
    }

    public static <T> java.util.ArrayList<T> parseList(Class<T> clazz, String json) {
        return com.brivitro.base.utils.JsonUtil.toList(clazz, json);
    }

    public static <T> List<T> fromJsonList(Class<T> clazz, String json) {
        return parseList(clazz, json);
    }
}
