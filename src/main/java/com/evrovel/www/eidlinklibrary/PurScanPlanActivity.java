/*
 * Hosts a web page in a WebView and links it to native code. onCreate reads the "username" and
 * "userkey" extras, turns on JavaScript and DOM storage, registers ScanJsBridge under the name
 * "android", and loads the URL from the courier.server system property or a fixed fallback. Once
 * the page calls activeScanDevice, scanActive makes the back button, the back key and close all
 * finish with result code 456; until then they finish with no result set. pushNativeParams sends
 * the user data back to the page by evaluating a javascript: URL.
 */
package com.evrovel.www.eidlinklibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.evrovel.www.eidlinklibrary.util.NativeParamsUtil;

public class PurScanPlanActivity extends Activity {

    private String username = "";
    private String userKey = "";
    private WebView webView;
    private Button firstButton;
    private Button secondButton;

    private boolean scanActive = false;

    /**
     * This method sends params to Web Page
     */
    final void pushNativeParams() {
        StringBuilder sb = new StringBuilder();
        // The built params are wrapped in single quotes so the page's getNativeParams receives one
        // JavaScript string literal.
        sb.append("'" + NativeParamsUtil.buildParams(this, username, userKey) + "'");
        String callback = "javascript:getNativeParams(" + sb + ")";
        // Loading a javascript: URL runs the call inside the current page, so this needs webView
        // set by onCreate and a loaded page that defines getNativeParams.
        webView.loadUrl(callback);

    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is missing, which replaces the empty-string
        // defaults.
        username = intent.getStringExtra("username");
        userKey = intent.getStringExtra("userkey");
    }

    @Override
    public void onBackPressed() {
        // The system back button gives result code 456 only after the page has flagged an active
        // scan.
        if (scanActive) {
            setResult(456, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pur_scan_plan);
        readIntentExtras();

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        ScanJsBridge scanJsBridge = new ScanJsBridge();
        webView.addJavascriptInterface(scanJsBridge, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        String server = System.getProperty("courier.server");
        webView.loadUrl(server == null || server.trim().isEmpty() ? "http://plan.example:8555/" : server.trim() + "/");

        firstButton = (Button) findViewById(R.id.btn1);
        secondButton = (Button) findViewById(R.id.btn2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks back through the page history first; the activity closes only when
        // there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (scanActive) {
                setResult(456, new Intent());
                finish();
            } else {
                finish();
            }
        }
        // Other keys return false without calling super.onKeyDown, so they are not consumed here.
        return false;
    }

    public class ScanJsBridge {
        @JavascriptInterface
        public void activeScanDevice() {
            scanActive = true;
        }

        @JavascriptInterface
        public void callPhone(String phoneNum) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            Intent intent = new Intent( Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum) );
            startActivity(intent);
        }

        @JavascriptInterface
        public void close() {
            if (scanActive) {
                Intent intent = new Intent();
                setResult(456, intent);
                finish();
            } else {
                finish();
            }
        }
    }
}
