/*
 * Adapts the IM library's L logging interface to CNLog by forwarding each call and returning 0
 * every time.
 */
package com.milavan.sdk.im;

import com.milavan.android.log.CNLog;
import com.milavan.wireless.im.support.L;

public class CNIMLog implements L {
    @Override
    public int i(String s, String s1) {
        CNLog.i(s, s1);
        return 0;
    }

    @Override
    public int d(String s, String s1) {
        CNLog.d(s, s1);
        return 0;
    }

    @Override
    public int w(String s, String s1) {
        CNLog.w(s, s1);
        return 0;
    }

    @Override
    public int w(String s, String s1, Throwable throwable) {
        // CNLog.w is called here with only a message and a throwable, so the tag and message are
        // joined into one string.
        CNLog.w(s + s1, throwable);
        return 0;
    }

    @Override
    public int e(String s, String s1) {
        CNLog.e(s, s1);
        return 0;
    }

    @Override
    public int e(String s, String s1, Throwable throwable) {
        CNLog.e(s, s1, throwable);
        return 0;
    }
}
