package com.milavan.login.support;

/**
 * Where the login SDK's log lines go besides logcat.
 */
public interface ILogAdapter {
    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);
}
