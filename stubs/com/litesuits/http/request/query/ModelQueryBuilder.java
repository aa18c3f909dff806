/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.request.query;

import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.NonHttpParam;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/** Turns the fields of a model (its superclasses included; not static, not @NonHttpParam) into request parameters. */
public abstract class ModelQueryBuilder {

    public Map<String, String> buildPrimaryMap(Object model) throws IllegalAccessException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (model == null) {
            return map;
        }
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.isAnnotationPresent(NonHttpParam.class)) {
                    continue;
                }
                // a field goes under its @HttpParam name, else under its own name
                HttpParam p = f.getAnnotation(HttpParam.class);
                String key = p == null ? f.getName() : p.value();
                f.setAccessible(true);
                Object value = f.get(model);
                if (value != null && !map.containsKey(key)) {
                    map.put(key, buildValue(value));
                }
            }
        }
        return map;
    }

    protected String buildValue(Object value) {
        return String.valueOf(value);
    }
}
