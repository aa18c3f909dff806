/*
 * Stand-in for LiteCommon (litesuits android-common, not served by Maven Central): a small working
 * replacement of the members the app calls.
 */
package com.litesuits.common.assist;

import java.util.Collection;
import java.util.Map;

public class Check {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Object[] os) {
        return os == null || os.length == 0;
    }

    public static boolean isEmpty(Collection<?> l) {
        return l == null || l.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}
