/*
 * Opens a web page inside WVWebviewActivity. Each public static method builds an explicit Intent
 * whose extras carry the page address, and in some cases a title and a showH5Title flag, then
 * starts that activity from the given context. The three-argument overloads pass showH5Title as
 * true to their four-argument forms, and every path logs the address before launching.
 */
package com.milavan.one.hybrid.h5.windvane;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.fragment.WVWebViewFragment;

import com.milavan.android.log.CNLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class WVNavhelper {

    private static final String TAG = "WVNavhelper";

    public WVNavhelper() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Starts the activity in a new task, so the context need not be an Activity. The bundle holds
     * only the address, under the WVWebViewFragment.URL key.
     */
    public static void gotoWVWebViewWithParam(Context context, String url , String title) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i(TAG, "go to wv webview url: " + url);
        Bundle bundle = new Bundle();
        bundle.putString(WVWebViewFragment.URL, url);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, WVWebviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Performs the same launch as gotoWVWebViewWithParam: the address alone, under the fragment's
     * URL key. It adds FLAG_ACTIVITY_NEW_TASK so that a non-Activity context, such as the
     * application, can start it.
     */
    public static void gotoWVWebView(Context context, String url) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i(TAG, "go to wv webview url: " + url);
        Bundle bundle = new Bundle();
        bundle.putString(WVWebViewFragment.URL, url);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, WVWebviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoWVWebView(Context context, String url, String title) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        gotoWVWebView(context, url, title, true);
    }

    /**
     * Sets no FLAG_ACTIVITY_NEW_TASK, so Android needs an Activity context here. The title and
     * showH5Title travel in the bundle beside the address.
     */
    public static void gotoWVWebView(Context context, String url, String title, boolean showH5Title) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i(TAG, "go to wv webview url: " + url);
        Bundle bundle = new Bundle();
        bundle.putString(WVWebViewFragment.URL, url);
        bundle.putString("title", title);
        bundle.putBoolean("showH5Title", showH5Title);
        Intent intent = new Intent();
        intent.setClass(context, WVWebviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoWebView(Context context, String url, String title) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        gotoWebView(context, url, title, true);
    }

    /**
     * Stores the address under the literal key "url" rather than WVWebViewFragment.URL, so the
     * receiving activity has to read that key for pages opened this way. Like the four-argument
     * gotoWVWebView, it sets no task flag.
     */
    public static void gotoWebView(Context context, String url, String title, boolean showH5Title) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i(TAG, "go to webview url: " + url);
        Intent intent = new Intent(context, WVWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showH5Title", showH5Title);
        context.startActivity(intent);
    }
}
