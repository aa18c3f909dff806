package com.brivitro.ztohand.web.filechooser;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 选文件前的拦截：页面已不在时直接以"未选择"结束选择，不再弹出选择界面
 */
public class FileChooserInterceptor {

    private static final FileChooserInterceptor instance = new FileChooserInterceptor();

    public static FileChooserInterceptor getInstance() {
        return instance;
    }

    public boolean interceptOpenFileChooser(ValueCallback<Uri> uploadFile, String acceptType, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            uploadFile.onReceiveValue(null);
            return true;
        }
        return false;
    }

    public boolean interceptShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                            WebChromeClient.FileChooserParams params) {
        if (activity == null || activity.isFinishing()) {
            filePathCallback.onReceiveValue(null);
            return true;
        }
        return false;
    }
}
