/*
 * Stand-in for Tingyun APM (com.networkbench), which no registry serves. The app calls it around
 * lifecycle methods, clicks and library calls; here each call only does the wrapped work itself
 * and records nothing observable.
 */
package com.networkbench.agent.impl.instrumentation.okhttp2;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public final class NBSOkHttp2Instrumentation {
    private NBSOkHttp2Instrumentation() {
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
