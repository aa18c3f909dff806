package com.brivitro.base.ui;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页选择文件时交给页面（WebCall）处理
 */
public class CustomWebChromeClient extends WebChromeClient {

    /**
     * 选文件：老接口给一个 Uri，新接口（5.0 起）给多个
     */
    public interface WebCall {
        void fileChose(ValueCallback<Uri> valueCallback);

        void fileChose5(ValueCallback<Uri[]> filePathCallback);
    }

    private final WebCall webCall;

    public CustomWebChromeClient(WebCall webCall) {
        this.webCall = webCall;
    }

    /** 4.x 的选文件（WebView 反射调用） */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        webCall.fileChose(valueCallback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        webCall.fileChose5(filePathCallback);
        return true;
    }
}
