package com.milavan.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.milavan.ui.BaseActivity;

/**
 * The web page of an identity check (havana iv): when the page reaches the url that carries
 * havana_iv_token, the token is broadcast in the app (com.milavan.logins.Hybrid.Token) and the
 * page closes.
 */
public class HybridActivity extends BaseActivity {
    static final String TAG = "HybridActivity";
    public static final String EXTRA_URL = "url";

    private final Handler handler = new Handler();
    WebView webView;

    public static void action(Context context, String url) {
        Intent intent = new Intent(context, HybridActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static Handler access$000(HybridActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HybridActivity$1(this, this));
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
