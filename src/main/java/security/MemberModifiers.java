/*
 * Returns a member's modifier bits exactly as reflection reports them, for any Member or for a
 * Method.
 */
package security;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public class MemberModifiers {
    // 256 is the native modifier flag
    public static int modifiersOf(Member member) {
        int mod = member.getModifiers();
        if ((mod & 256) != 0 && (member instanceof Method) && ((Method) member).isAnnotationPresent(NativeMarker.class)) {
        }
        return mod;
    }

    /**
     * Chosen at compile time when the argument's static type is Method; it yields the same value
     * as the Member overload.
     */
    public static int modifiersOf(Method method) {
        int mod = method.getModifiers();
        if ((mod & 256) != 0 && method.isAnnotationPresent(NativeMarker.class)) {
        }
        return mod;
    }
}
