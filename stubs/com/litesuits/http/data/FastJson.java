/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.data;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/** Json over fastjson. */
public class FastJson extends Json {
    @Override
    public String toJson(Object src) {
        return JSON.toJSONString(src);
    }

    @Override
    public <T> T toObject(String json, Class<T> claxx) {
        return JSON.parseObject(json, claxx);
    }

    @Override
    public <T> T toObject(String json, Type type) {
        return JSON.parseObject(json, type);
    }
}
