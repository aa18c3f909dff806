package com.milavan.wireless.im.support;

import android.util.Log;

/**
 * The log used when the host app gives none.
 */
public class AndroidLog implements L {

    @Override
    public int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    @Override
    public int w(String tag, String msg, Throwable throwable) {
        return Log.w(tag, msg, throwable);
    }

    @Override
    public int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    @Override
    public int e(String tag, String msg, Throwable throwable) {
        return Log.e(tag, msg, throwable);
    }
}
