package com.brivitro.ztohand.web.newweb;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * 新版 H5 容器的 WebViewClient：加载、出错与特殊地址的处理（{@link WebPageClient}）交给页面
 */
public class XWebViewClient extends WebPageClient {

    private XWebCallback page;

    public XWebViewClient(XWebCallback page) {
        super(new XWebController(page));
        this.page = page;
    }

    /**
     * 离线包页面：本地 file 页面需要读本地文件，资源不再拦截
     */
    public void setHybridLoad(boolean hybridLoad) {
        setInterceptDisabled(hybridLoad);
        if (page != null) {
            page.setFileAccess(hybridLoad);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (page != null) {
            page.onPageStarted(url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (page != null) {
            page.onPageFinished(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (page != null) {
            page.onOverrideUrlLoading(url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public void release() {
        page = null;
        clearCallback();
    }
}
