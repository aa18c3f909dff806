package com.milavan.wireless.cdss.utils;

/**
 * Where CDSSLogger writes when the host app sets one.
 */
public interface LogAdapter {

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);

    void reportLog(String channel);
}
