package com.milavan.sdk.common.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.fragment.WVWebViewFragment;

import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.webview.WVWebviewActivity;
import com.milavan.sdk.common.webview.WebviewActivity;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class WVNavhelper
{
    private static final String TAG = "WVNavhelper";

    public WVNavhelper()
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public static void gotoWVWebViewWithParam(Context from, String url, String title)
    {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i("WVNavhelper", "go to wv webview url: " + url);
        Bundle bundle = new Bundle();
        bundle.putString(WVWebViewFragment.URL, url);
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context; Android requires it there.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(from, WVWebviewActivity.class);

        intent.putExtras(bundle);
        // Both WV launch paths set this same data URI alongside the bundle extras.
        intent.setData(Uri.parse("cp://webview"));
        from.startActivity(intent);
    }

    public static void gotoWVWebView(Context from, String url)
    {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i("WVNavhelper", "go to wv webview url: " + url);
        Bundle bundle = new Bundle();
        bundle.putString(WVWebViewFragment.URL, url);
        Intent intent = new Intent();
        // Same new-task flag as above, so this form also works from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(from, WVWebviewActivity.class);

        intent.putExtras(bundle);
        intent.setData(Uri.parse("cp://webview"));
        from.startActivity(intent);
    }

    public static void gotoWVWebView(Context from, String url, String title)
    {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        gotoWVWebView(from, url, title, true);
    }

    /**
     * Unlike the two-argument forms, no new-task flag is set, so from should be an Activity
     * context; title and showH5Title ride in the bundle next to the URL.
     */
    public static void gotoWVWebView(Context from, String url, String title, boolean showH5Title)
    {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i("WVNavhelper", "go to wv webview url: " + url);
        Bundle bundle = new Bundle();
        bundle.putString(WVWebViewFragment.URL, url);
        bundle.putString("title", title);
        bundle.putBoolean("showH5Title", showH5Title);
        Intent intent = new Intent();

        intent.setClass(from, WVWebviewActivity.class);

        intent.putExtras(bundle);
        intent.setData(Uri.parse("cp://webview"));
        from.startActivity(intent);
    }

    public static void gotoWebView(Context from, String url, String title)
    {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        gotoWebView(from, url, title, true);
    }

    /**
     * Extras go straight onto the intent, with no bundle key from WVWebViewFragment and no data
     * URI, and no new-task flag.
     */
    public static void gotoWebView(Context from, String url, String title, boolean showH5Title)
    {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i("WVNavhelper", "go to webview url: " + url);
        Intent intent = new Intent(from, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showH5Title", showH5Title);
        from.startActivity(intent);
    }
}
