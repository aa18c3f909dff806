package com.brivitro.ztohand.web.oldweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brivitro.base.ui.CustomWebChromeClient;

/**
 * 旧版 H5 容器的 WebView 控制：设置、加载进度、页面标题与出错页
 */
public class WebViewController {

    /** 出错时显示的本地重新加载页 */
    static final String RELOAD_PAGE = "file:///android_asset/reload/reload.html";

    private final Activity activity;
    private final WebView webView;
    private final WebView errorWebView;
    private final View progressView;
    private final TextView titleView;
    private boolean pageError;

    public WebViewController(Activity activity, WebView webView, WebView errorWebView, View progressView, TextView titleView, TextView rightView) {
        this(activity, webView, errorWebView, progressView, titleView, rightView, true);
    }

    /**
     * @param rightView        标题栏右侧按钮（由页面自己设置）
     * @param banLongPressCopy 禁止长按选择复制
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WebViewController(Activity activity, WebView webView, WebView errorWebView, View progressView, TextView titleView, TextView rightView, boolean banLongPressCopy) {
        this.activity = activity;
        this.webView = webView;
        this.errorWebView = errorWebView;
        this.progressView = progressView;
        this.titleView = titleView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(settings.getUserAgentString() + "zzt");
        if (banLongPressCopy) {
            webView.setOnLongClickListener(v -> true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageError = false;
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showProgress(false);
                showError(pageError);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request == null || request.isForMainFrame()) {
                    pageError = true;
                }
            }
        });
        attach(null);
    }

    /**
     * 绑定页面：选文件交给 webCall，标题与进度由本控制器显示
     */
    public void attach(CustomWebChromeClient.WebCall webCall) {
        webView.setWebChromeClient(new CustomWebChromeClient(webCall) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress < 100);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 调用方传入的标题优先，页面标题只在没有标题时显示
                if (titleView != null && TextUtils.isEmpty(titleView.getText()) && !TextUtils.isEmpty(title)
                        && !view.getUrl().contains(title)) {
                    titleView.setText(title);
                }
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 银行页面：允许 http 与 https 混合内容，可缩放
     */
    public void loadBankUrl(String url) {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.loadUrl(url);
    }

    private void showProgress(boolean show) {
        if (progressView != null && !activity.isFinishing()) {
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void showError(boolean error) {
        if (errorWebView == null) {
            return;
        }
        if (error) {
            errorWebView.setVisibility(View.VISIBLE);
            errorWebView.loadUrl(RELOAD_PAGE);
            webView.setVisibility(View.GONE);
        } else {
            errorWebView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
