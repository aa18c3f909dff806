/*
 * Web view client for HybridActivity that checks each navigation for a URL carrying a
 * havana_iv_token query parameter. When one appears, it pulls out the token and announces it
 * through a local broadcast with iv_cancelled set to false. It then schedules a follow-up task on
 * a handler taken from the activity. Any other URL gets the default WVWebViewClient handling.
 */
package com.milavan.login.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class HybridActivity$1 extends WVWebViewClient {
    final HybridActivity outer;

    HybridActivity$1(HybridActivity activity, Context context) {
        super(context);
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        this.outer = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i(HybridActivity.TAG, "HybridActivity shouldOverrideUrlLoading, url is " + url);
        boolean handled = false;
        // The match is a plain substring test, so the marker can appear anywhere in the URL, not
        // only in the query.
        if (!TextUtils.isEmpty(url) && url.contains("havana_iv_token=")) {
            String token = null;
            // If parsing throws or the parameter has no value, token stays null and the broadcast
            // below is still sent, carrying a null token.
            try {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    token = uri.getQueryParameter("havana_iv_token");
                }
            }
            catch (Exception e) {
                Log.e(HybridActivity.TAG, "Error occurred during parsing url.");
            }
            Intent intent = new Intent("com.milavan.logins.Hybrid.Token");
            intent.putExtra("iv_cancelled", false);
            intent.putExtra("havana_iv_token", token);
            // The broadcast is delivered only to receivers in this app's process that are
            // registered for the action string above.
            LocalBroadcastManager.getInstance(outer).sendBroadcast(intent);
            Log.i(HybridActivity.TAG, "HybridActivity sendBroadcast.");
            // The follow-up runs 300 ms after the broadcast, on the handler taken from the
            // activity.
            HybridActivity.access$000(outer).postDelayed(new HybridActivity$1$1(this), 300L);
            // Returning true tells the WebView the URL was consumed, so the page carrying the
            // token is not loaded.
            handled = true;
        } else {
            handled = super.shouldOverrideUrlLoading(webView, url);
        }
        return handled;
    }
}
