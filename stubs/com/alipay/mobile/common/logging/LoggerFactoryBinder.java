/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.common.logging;

import android.content.Context;

/** Binds the container's logging to the app (nothing is uploaded here). */
public class LoggerFactoryBinder {
    private static Context context;

    public static void bind(Context appContext) {
        context = appContext;
    }

    public static boolean isBound() {
        return context != null;
    }
}
