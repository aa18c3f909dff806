package com.brivitro.framework.tools;

import java.io.Closeable;

/**
 * 关闭流，忽略关闭时的异常（{@link CloseUtils}）
 */
public class IoUtils extends CloseUtils {

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
