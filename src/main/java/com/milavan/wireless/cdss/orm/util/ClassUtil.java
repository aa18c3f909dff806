package com.milavan.wireless.cdss.orm.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ClassUtil {

    public static boolean isCollection(Class<?> claxx) {
        return Collection.class.isAssignableFrom(claxx);
    }

    public static boolean isArray(Class<?> claxx) {
        return claxx.isArray();
    }

    /**
     * A collection the field can hold: its own class when it can be made, else a list or set.
     */
    public static Collection<?> newCollectionForField(Field field) {
        Class<?> type = field.getType();
        if (!type.isInterface() && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
            try {
                return (Collection<?>) type.newInstance();
            } catch (Exception e) {
                // falls through to a list or set
            }
        }
        return Set.class.isAssignableFrom(type) ? new HashSet<>() : new ArrayList<>();
    }

    public static <T> T newInstance(Class<T> claxx) throws IllegalAccessException, InstantiationException {
        try {
            java.lang.reflect.Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            throw new InstantiationException(claxx.getName() + " needs a no-argument constructor");
        }
    }
}
