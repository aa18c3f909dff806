/*
 * Stand-in for Motu, Alibaba's crash reporter adapter for Weex (obfuscated class name as the app
 * calls it), which cannot report anywhere here: a().a(context) attaches it and only remembers that
 * it was attached.
 */
package com.alibaba.motu.crashreportadapterLoader;

import android.content.Context;

public class a_2 {
    private static final a_2 instance = new a_2();
    private Context context;

    public static a_2 a() {
        return instance;
    }

    /** Attaches the crash reporter to the app. */
    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isAttached() {
        return context != null;
    }
}
