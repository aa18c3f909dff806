package com.brivitro.toolbox.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常的完整堆栈文本
 */
public class ThrowableUtil {
    protected ThrowableUtil() {
    }

    public static String stackTraceOf(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
