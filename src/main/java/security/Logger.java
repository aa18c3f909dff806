/*
 * Thin wrapper over Android's Log that writes each message under the tag "security" at debug,
 * info, warn or error level. The level methods format through the shared helper, while
 * logThrowable writes a full stack trace at error level.
 */
package security;

import android.util.Log;

import com.security.mobile.annotation.JXCStub;

public class Logger {
    @JXCStub
    public static void debug(String str, Object... args) {
        Log.d("security", format(str, args));
    }

    @JXCStub
    public static void error(String str, Object... args) {
        Log.e("security", format(str, args));
    }

    @JXCStub
    public static void info(String str, Object... args) {
        Log.i("security", format(str, args));
    }

    @JXCStub
    public static void logThrowable(Throwable e) {
        Log.e("security", Log.getStackTraceString(e));
    }

    @JXCStub
    public static void warn(String str, Object... args) {
        Log.w("security", format(str, args));
    }

    /** The message with its arguments filled in (String.format), or as it is without arguments. */
    private static String format(String str, Object... args) {
        // Skipping String.format when there are no arguments keeps a message such as "50%" from
        // throwing a format exception.
        return args == null || args.length == 0 ? str : String.format(str, args);
    }
}
