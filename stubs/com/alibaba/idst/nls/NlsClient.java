/*
 * Stand-in for Alibaba's NLS speech SDK client (a speech engine that cannot run here): configure
 * only remembers the context; nothing is recognised or spoken.
 */
package com.alibaba.idst.nls;

import android.content.Context;

public class NlsClient {
    private static Context context;

    public static void configure(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static boolean isConfigured() {
        return context != null;
    }
}
