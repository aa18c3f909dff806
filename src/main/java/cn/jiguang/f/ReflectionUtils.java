/*
 * Calls public methods by name through reflection: static ones on a class and instance ones on an
 * object. Both paths first reject a null owner and a mismatch between the argument count and the
 * parameter-type count. They then resolve the method with getMethod, so only public methods,
 * including inherited ones, are found.
 */
package cn.jiguang.f;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public final class ReflectionUtils {
    /**
     * Any failure is rethrown unchanged through sneakyThrow, whether it comes from the checks or
     * from reflection, so callers get it without a throws clause. Exceptions raised by the target
     * method arrive wrapped in InvocationTargetException.
     */
    public static Object invokeStatic(Class<?> cls, String str, Object[] objArr, Class[] clsArr) {
        try {
            if (0 != 0) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            checkOwner(cls);
            checkArgs(clsArr, objArr);
            return cls.getMethod(str, clsArr).invoke(cls, objArr);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Looks up the method on the runtime class of obj, so a public method declared only on a
     * subclass is still found.
     */
    public static Object invokeMethod(Object obj, String str, Object[] objArr, Class[] clsArr) throws Exception {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        checkOwner(obj);
        checkArgs(clsArr, objArr);
        return obj.getClass().getMethod(str, clsArr).invoke(obj, objArr);
    }

    private static void checkOwner(Object obj) throws Exception {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (obj == null) {
            throw new Exception("owner can not be null");
        }
    }

    private static void checkArgs(Class<?>[] clsArr, Object[] objArr) throws Exception {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null array counts as length zero. For example, null args with new Class[0] passes,
        // while one parameter type with null args fails.
        int length = objArr == null ? 0 : objArr.length;
        int length2 = clsArr == null ? 0 : clsArr.length;
        if (length != length2) {
            throw new Exception("argClasses' size is not equal to args' size");
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
