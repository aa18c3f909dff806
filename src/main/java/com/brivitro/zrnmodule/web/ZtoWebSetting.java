/*
 * Configures a given WebView and routes its page events to an IWebViewCallBack. settingWebView
 * applies the settings, then installs the WebViewClient, then the WebChromeClient. It does nothing
 * when the WebView is null. The client is registered through NBSWebLoadInstrument rather than set
 * directly. Both clients call mCallBack without a null check, so a callback must be supplied
 * before any page event arrives.
 */
package com.brivitro.zrnmodule.web;

import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.brivitro.framework.tools.NetworkUtil;

@NBSInstrumented
public class ZtoWebSetting {
    private WebView mWebView = null;
    private Context mCxt = null;
    /**
     * Package-private, so code in this package can replace it after construction; both clients
     * read it at event time, not at install time.
     */
    IWebViewCallBack mCallBack = null;

    public ZtoWebSetting(WebView wv, Context context, IWebViewCallBack callBack) {
        this.mWebView = wv;
        this.mCxt = context;
        this.mCallBack = callBack;
    }

    /**
     * Nothing is configured until this is called. Calling it again reapplies the settings and
     * installs fresh clients.
     */
    public void settingWebView() {
        if (mWebView != null) {
            initWebSetting();
            initWebClient();
            initWebChromClient();
        }
    }

    /**
     * @Title: initWebSetting
     * @Description: 初始化WebSetting
     */
    private void initWebSetting() {
        WebSettings webSettings = mWebView.getSettings();
        // 设置Javascript是否能执行
        webSettings.setJavaScriptEnabled(true);
        // 设置WebView.setUseWideViewPort(boolean)为真，同时使用setLoadWithOverviewMode(boolean)启动加载页面功能。
        webSettings.setUseWideViewPort(true);
        // 支持屏幕缩放
        webSettings.setLoadWithOverviewMode(true);
        // 支持内容缩放
        webSettings.setSupportZoom(true);
        // 触摸屏幕有缩放按钮
        webSettings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 开启使用网页缓存
        if (NetworkUtil.isConnected()) {
            // The cache mode is fixed from the connection state at setup time. Online uses normal
            // HTTP cache rules; offline prefers cached copies even if expired and falls back to
            // the network.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //开启DOM存储API功能
        webSettings.setDomStorageEnabled(true);
        //开启数据本地库
        webSettings.setDatabaseEnabled(true);
        //开启应用程序缓存功能
        webSettings.setAppCacheEnabled(true);
        //允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        //使用js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //4.4及以上版本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // On KITKAT and newer, images load automatically; on older versions automatic image
            // loading is turned off.
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setDefaultTextEncodingName("utf-8");
        // The token is appended with no separator, so the result reads as the default agent
        // immediately followed by "zto/2.10.0 (MODEL; Android RELEASE) Mobile".
        String userAgent = "zto/2.10.0 (" + android.os.Build.MODEL + "; Android " + android.os.Build.VERSION.RELEASE + ") Mobile";
        webSettings.setUserAgentString(webSettings.getUserAgentString() + userAgent);
    }

    /**
     * @Title: initWebViewClient
     * @Description: 初始化WebViewClient
     */
    private void initWebClient() {
        // Only onPageFinished is overridden. The callback runs before the default handling, and
        // all other navigation events keep the default behavior.
        NBSWebLoadInstrument.setWebViewClient(mWebView, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mCallBack.onPageFinish(url);
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * @Description: 初始化WebChromeClient
     */
    private void initWebChromClient() {
        // Forwards each received title to the callback without calling the default handler; other
        // chrome events keep their defaults.
        mWebView.setWebChromeClient(new WebChromeClient() {
            //获得网页的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mCallBack.setTitle(title);
            }
        });
    }

}
