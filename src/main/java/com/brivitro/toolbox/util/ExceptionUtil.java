package com.brivitro.toolbox.util;

/**
 * 异常的完整堆栈文本，同 {@link ThrowableUtil}
 */
public class ExceptionUtil extends ThrowableUtil {
    protected ExceptionUtil() {
    }

    public static String format(Throwable throwable) {
        return stackTraceOf(throwable);
    }
}
