package security;

import com.security.inner.enhance.x;
import com.security.mobile.annotation.JXCStub;

/**
 * Each level calls x.v with its own int selector. Keep each value paired with its level.
 */
public class Logger {
    @JXCStub
    public static void debug(String str, Object... args) {
        x.v(16777220, str, args);
    }

    @JXCStub
    public static void error(String str, Object... args) {
        x.v(16777219, str, args);
    }

    @JXCStub
    public static void info(String str, Object... args) {
        x.v(16777216, str, args);
    }

    /**
     * Throwable variant: it passes no message string.
     */
    @JXCStub
    public static void logThrowable(Throwable e) {
        x.v(16777217, e);
    }

    @JXCStub
    public static void warn(String str, Object... args) {
        x.v(16777218, str, args);
    }
}
