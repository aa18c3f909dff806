package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

/**
 * Stand-in for Tingyun APM's instrumented WebViewClient base: a plain WebViewClient, nothing is
 * measured.
 */
public class NBSWebViewClient extends WebViewClient {
}
