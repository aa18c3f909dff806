package com.milavan.wireless.cdss.orm.util;

import com.milavan.wireless.cdss.orm.model.Property;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class FieldUtil {

    public static Object get(Field field, Object obj) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(obj);
    }

    public static void set(Field field, Object obj, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(obj, value);
    }

    /**
     * The entity's uuid, or null when it has none.
     */
    public static Object getUUIDKeyObject(Property property, Object obj) {
        try {
            return property == null ? null : get(property.field, obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The entity's row id, or null when it has none yet (null or 0).
     */
    public static Object getAssignedKeyObject(Property key, Object obj) throws IllegalAccessException {
        if (key == null) {
            return null;
        }
        Object value = get(key.field, obj);
        if (value instanceof Number && ((Number) value).longValue() == 0) {
            return null;
        }
        return value;
    }

    public static Class<?> getGenericType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 0 && args[0] instanceof Class) {
                return (Class<?>) args[0];
            }
        }
        return null;
    }

    public static Class<?> getComponentType(Field field) {
        return field.getType().getComponentType();
    }
}
