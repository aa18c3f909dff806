/*
 * Stand-in for Tingyun APM (com.networkbench), which no registry serves. The app calls it around
 * lifecycle methods, clicks and library calls; here each call only does the wrapped work itself
 * and records nothing observable.
 */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NBSWebLoadInstrument {
    private NBSWebLoadInstrument() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
