package com.milavan.sdk.common.webview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A plain web page: the "url" extra, with the "title" extra as the page title when "showH5Title"
 * is false (the page's own title otherwise).
 */
public class WebviewActivity extends AppCompatActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(createClient());
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        boolean showH5Title = getIntent().getBooleanExtra("showH5Title", true);
        if (!showH5Title && title != null) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra(urlKey());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    protected String urlKey() {
        return "url";
    }

    protected WebViewClient createClient() {
        return new WebViewClient();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
