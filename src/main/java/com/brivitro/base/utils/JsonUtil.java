package com.brivitro.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的包装：解析失败返回 null（列表返回空列表），不抛异常
 */
public class JsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private JsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (Exception e) {
            com.brivitro.base.app.Log.e("JsonUtil", "fromJson " + classOfT + ": " + e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (Exception e) {
            com.brivitro.base.app.Log.e("JsonUtil", "fromJson " + typeOfT + ": " + e);
            return null;
        }
    }

    /**
     * JSON 数组转列表，元素逐个按 clazz 解析
     */
    public static <T> ArrayList<T> toList(Class<T> clazz, String json) {
        ArrayList<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    list.add(GSON.fromJson(item, clazz));
                }
            }
        } catch (Exception e) {
            com.brivitro.base.app.Log.e("JsonUtil", "toList " + clazz + ": " + e);
        }
        return list;
    }

    public static <T> List<T> parseList(Class<T> clazz, String json) {
        return toList(clazz, json);
    }
}
