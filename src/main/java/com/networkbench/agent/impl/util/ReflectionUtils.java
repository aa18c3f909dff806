/*
 * Offers reflection helpers that read and write field values, find a single field by type or by
 * name, copy public fields from one object to another, and set accessible objects accessible. Each
 * path that touches a field calls setAccessible(true) before get or set, so non-public fields work
 * too. The getter and setter wrap any failure in FieldLookupException, but always rethrow
 * ThreadDeath unchanged. The by-type search accepts exactly one match, and the by-name search
 * walks up the superclass chain.
 */
package com.networkbench.agent.impl.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

import com.networkbench.agent.impl.socket.exception.FieldLookupException;
import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public final class ReflectionUtils {
    public ReflectionUtils() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    /**
     * A null field returns null after Asserts.check runs. Otherwise the value is read and cast to
     * F without a check, so a wrong F shows up as a ClassCastException where the caller assigns
     * the result. For a static field, Field.get ignores target, so target may be null.
     */
    public static <C, F> F getFieldValue(Field field, C target)
            throws FieldLookupException {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String str = "Unable to get value of field";
        Object value;
        if (field == null) {
            Asserts.check(field);
            value = null;
        } else {
            field.setAccessible(true);
            try {
                value = field.get(target);
            } catch (ThreadDeath death) {
                throw death;
            } catch (Throwable e) {
                throw new FieldLookupException(str, e);
            }
        }
        return (F) value;
    }

    /**
     * Works like getFieldValue: a null field does nothing after Asserts.check. A Field.set
     * failure, such as a value of the wrong type or a target of the wrong class, becomes a
     * FieldLookupException.
     */
    public static <C, T> void setFieldValue(Field field, C target, T value)
            throws FieldLookupException {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String message = "Unable to set field";
        if (field == null) {
            Asserts.check(field);
        } else {
            field.setAccessible(true);
            try {
                field.set(target, value);
            } catch (ThreadDeath death) {
                throw death;
            } catch (Throwable e) {
                throw new FieldLookupException(message, e);
            }
        }
    }

    public static Field findFieldByType(Class<?> type, Class<?> fieldType)
            throws FieldLookupException {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getDeclaredFields covers only this class, not its superclasses. A field matches when its
        // declared type is fieldType or a subtype of it. With fieldType Object, every reference
        // field matches but primitives do not.
        Field[] fields = type.getDeclaredFields();
        Field found = null;
        String str;
        for (int i = 0; i < fields.length; i++)
            if (fieldType.isAssignableFrom(fields[i].getType())) {
                // A second match aborts the search at once, and the message names both fields, so
                // zero or two or more matches all end in an exception.
                if (found != null) {
                    str = "Field is ambiguous: " + found.getName() + ", " + fields[i].getName();

                    throw new FieldLookupException(str);
                }
                found = fields[i];
            }
        if (found == null) {
            Asserts.check(found);
            str = "Could not find field matching type: "
                    + fieldType.getName();

            throw new FieldLookupException(str);
        }
        found.setAccessible(true);

        return found;
    }

    /**
     * The search is the same as the overload above, but with required false a missing field
     * returns null. Ambiguity still throws whatever required is.
     */
    public static Field findFieldByType(Class type, Class fieldType, boolean required)
            throws FieldLookupException {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Field[] fields = type.getDeclaredFields();
        Field found = null;

        for (int i = 0; i < fields.length; i++) {
            if (fieldType.isAssignableFrom(fields[i].getType())) {
                if (found != null) {
                    String str = "Field is ambiguous: " + found.getName() + ", " + fields[i].getName();

                    throw new FieldLookupException(str);
                }
                found = fields[i];
            }
        }
        if (found != null)
            found.setAccessible(true);
        else if (required) {
            String str = "Could not find field matching type: "
                    + fieldType.getName();

            throw new FieldLookupException(str);
        }

        return found;
    }

    /**
     * Any failed read is swallowed and returns null, so a caller cannot tell a failure from a
     * field that holds null.
     */
    public static Object getFieldValueQuietly(Field field, Object target) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Object value = null;
        if ((field != null) && (field != null)) {
            field.setAccessible(true);
            try {
                value = field.get(target);
            } catch (ThreadDeath death) {
                throw death;
            } catch (Throwable e) {
            }
        }
        return value;
    }

    /**
     * Copies the values of all public fields of the given class from source to destination.
     */
    public static void copyFields(Class<?> type, Object source,
                                 Object destination)
            throws IllegalArgumentException, IllegalAccessException {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getFields also returns inherited public fields and static ones. For static fields, set
        // and get ignore the objects passed. An exception stops the loop and leaves earlier fields
        // already copied into destination.
        Field[] fields = type.getFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            fields[i].set(destination, fields[i].get(source));
        }
    }

    public static void makeAccessible(AccessibleObject object,
                                      AccessibleObject[] objects) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Asserts.check(object);
        // A null object is skipped. The array is handed on only when it is non-empty.
        if (object != null)
            object.setAccessible(true);
        if ((objects != null)
                && (objects.length > 0)) {
            makeAccessible(objects);
        }
    }

    public static void makeAccessible(
            AccessibleObject[] objects) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Asserts.check(objects);
        // Null elements are skipped, and each other element is set accessible in array order.
        for (int i = 0; i < objects.length; i++) {
            AccessibleObject object = objects[i];

            Asserts.check(object);
            if (object != null)
                object.setAccessible(true);
        }
    }

    public static <T> T getFieldValueByName(Object target,
                                            String name)
            throws Exception {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // target must be non-null because getClass is called on it. Exceptions from the lookup or
        // from Field.get propagate unwrapped.
        Class type = target.getClass();
        Field field = findDeclaredField(type, name);
        Object value;
        if (field == null) {
            value = null;
        } else {
            field.setAccessible(true);
            value = field.get(target);
        }
        return (T) value;
    }

    /**
     * Looks up a declared field by name, walking up the superclass chain.
     */
    private static Field findDeclaredField(Class type, String name)
            throws Exception {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Field field;
        try {
            field = type.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            // On a miss, the search retries on the superclass. For C extends B, a field declared
            // in B is found on the second call, and a same-named field in C shadows it. Once
            // Object's superclass (null) is reached, the last NoSuchFieldException is thrown.
            Class superclass = type.getSuperclass();
            if (superclass == null)
                throw e;

            return findDeclaredField(superclass, name);
        }
        return field;
    }
}
