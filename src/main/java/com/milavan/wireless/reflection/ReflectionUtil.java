package com.milavan.wireless.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

/**
 * Reflective calls between the SDK's libraries, which may be absent: every call answers a Result
 * instead of throwing.
 */
public class ReflectionUtil {

    public static class Result {
        private boolean success;
        private Object objResult;
        private Class<?> clsResult;
        private Throwable error;

        public boolean isSuccess() {
            return success;
        }

        public Object getObjResult() {
            return objResult;
        }

        public Class<?> getClsResult() {
            return clsResult;
        }

        public Throwable getError() {
            return error;
        }

        static Result ok(Object obj, Class<?> cls) {
            Result result = new Result();
            result.success = true;
            result.objResult = obj;
            result.clsResult = cls;
            return result;
        }

        static Result fail(Throwable error) {
            Result result = new Result();
            result.error = error;
            return result;
        }
    }

    public static Result getClassByName(String clsName) {
        try {
            return Result.ok(null, Class.forName(clsName));
        } catch (Throwable e) {
            return Result.fail(e);
        }
    }

    public static Result createInterfaceProxyInstance(String clsName, InvocationHandler handler) {
        try {
            Class<?> cls = Class.forName(clsName);
            Object proxy = Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, handler);
            return Result.ok(proxy, cls);
        } catch (Throwable e) {
            return Result.fail(e);
        }
    }

    /**
     * Calls the target's method of that name and parameter types (or, without types, the first
     * one whose parameters take the arguments).
     */
    public static Result exeMethod(Object target, String methodName, Object[] args, Class<?>[] paramTypes) {
        try {
            Method method = findMethod(target.getClass(), methodName, args, paramTypes, false);
            method.setAccessible(true);
            return Result.ok(method.invoke(target, args), null);
        } catch (Throwable e) {
            return Result.fail(e);
        }
    }

    public static Result exeStaticMethod(String clsName, String methodName, Object[] args) {
        return exeStaticMethod(clsName, methodName, args, null);
    }

    public static Result exeStaticMethod(String clsName, String methodName, Object[] args, Class<?>[] paramTypes) {
        try {
            Method method = findMethod(Class.forName(clsName), methodName, args, paramTypes, true);
            method.setAccessible(true);
            return Result.ok(method.invoke(null, args), null);
        } catch (Throwable e) {
            return Result.fail(e);
        }
    }

    public static Result getStaticFieldValue(String clsName, String fieldName) {
        try {
            Field field = Class.forName(clsName).getDeclaredField(fieldName);
            field.setAccessible(true);
            return Result.ok(field.get(null), null);
        } catch (Throwable e) {
            return Result.fail(e);
        }
    }

    private static Method findMethod(Class<?> cls, String name, Object[] args, Class<?>[] paramTypes,
                                     boolean isStatic) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (!method.getName().equals(name) || Modifier.isStatic(method.getModifiers()) != isStatic) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if (paramTypes != null) {
                    if (java.util.Arrays.equals(types, paramTypes)) {
                        return method;
                    }
                } else if (accepts(types, args)) {
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        int count = args == null ? 0 : args.length;
        if (types.length != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
