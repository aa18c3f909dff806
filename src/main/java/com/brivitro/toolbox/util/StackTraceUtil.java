package com.brivitro.toolbox.util;

/**
 * 异常的完整堆栈文本，同 {@link ThrowableUtil}
 */
public class StackTraceUtil extends ThrowableUtil {
    protected StackTraceUtil() {
    }

    public static String getStackTrace(Throwable throwable) {
        return stackTraceOf(throwable);
    }
}
