package com.milavan.sdk.common.webview;

import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.webview.WVWebViewClient;
import android.webkit.WebViewClient;

/**
 * A WindVane web page (cp://webview): the page url under WVWebViewFragment.URL, the WindVane
 * client and the JS APIs registered with WindVane.
 */
public class WVWebviewActivity extends WebviewActivity {

    @Override
    protected String urlKey() {
        return WVWebViewFragment.URL;
    }

    @Override
    protected WebViewClient createClient() {
        return new WVWebViewClient(this);
    }
}
