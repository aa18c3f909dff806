package com.brivitro.ztohand.web.bridge;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 记录每个 H5 WebView 所在的页面，原生回调 H5 时据此找到仍在前台的 WebView
 */
public class WebBridgeManager {

    private static final WebBridgeManager instance = new WebBridgeManager();

    private final Map<WebView, Activity> bound = new WeakHashMap<>();

    public static WebBridgeManager getInstance() {
        return instance;
    }

    public synchronized void bind(WebView webView, Activity activity) {
        bound.put(webView, activity);
    }

    /**
     * 在 activity 的 H5 页面里执行 js（页面已关闭则不执行）
     */
    public synchronized boolean evaluate(Activity activity, String js) {
        for (Map.Entry<WebView, Activity> e : bound.entrySet()) {
            if (e.getValue() == activity && !activity.isFinishing()) {
                e.getKey().loadUrl(js);
                return true;
            }
        }
        return false;
    }
}
