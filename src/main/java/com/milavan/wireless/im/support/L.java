package com.milavan.wireless.im.support;

/**
 * The log the host app gives the IM engine.
 */
public interface L {

    int i(String tag, String msg);

    int d(String tag, String msg);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable throwable);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable throwable);
}
