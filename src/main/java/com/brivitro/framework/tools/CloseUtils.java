package com.brivitro.framework.tools;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流，忽略关闭时的异常
 */
public class CloseUtils {

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
