/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.data;

import java.lang.reflect.Type;

/** The JSON converter requests use; FastJson by default. */
public abstract class Json {
    private static Json json;

    public static Json get() {
        if (json == null) {
            json = new FastJson();
        }
        return json;
    }

    public static Json set(Json newJson) {
        json = newJson;
        return json;
    }

    public abstract String toJson(Object src);

    public abstract <T> T toObject(String json, Class<T> claxx);

    public abstract <T> T toObject(String json, Type type);
}
