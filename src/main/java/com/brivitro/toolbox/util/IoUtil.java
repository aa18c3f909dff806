package com.brivitro.toolbox.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流，忽略 null 和关闭时的异常
 */
public class IoUtil {
    protected IoUtil() {
    }

    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // already closed or broken: nothing more to release
                }
            }
        }
    }
}
