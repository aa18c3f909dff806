/*
 * Stand-in for Tingyun APM (com.networkbench), which no registry serves. The app calls it around
 * lifecycle methods, clicks and library calls; here each call only does the wrapped work itself
 * and records nothing observable.
 */
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public final class NBSOkHttp3Instrumentation {
    private NBSOkHttp3Instrumentation() {
    }

    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder();
    }
}
