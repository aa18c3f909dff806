/*
 * Adapts WebView browser events to the page host and to file choosers. Progress, title and
 * geolocation events are handled here, with progress and title forwarded to a WebViewCallback
 * given at construction and removable with clearWebViewCallback. File chooser requests go first to
 * the shared FileChooserInterceptor; only when it declines are they routed to an optional
 * FileChooserCallback, which picks a video or a general chooser from the accepted types and a
 * per-device config switch.
 */
package com.brivitro.ztohand.web.newweb;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.brivitro.base.app.Log;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.ztohand.config.ClientConfig;
import com.brivitro.ztohand.web.filechooser.FileChooserInterceptor;

import java.util.List;

/**
 * 浏览器Chrome客户端，请使用委托的方式处理
 */

public class WebChromeHandler extends WebChromeClient {

    private WebViewCallback webViewCallback;

    /**
     * May be left unset; file requests the interceptor declines are then not handed to any
     * chooser.
     */
    public void setFileChooserCallback(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    private FileChooserCallback fileChooserCallback;

    public WebChromeHandler(WebViewCallback webViewCallback) {
        super();
        this.webViewCallback = webViewCallback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Every value goes to updateProgress; above 95 the page counts as loaded, so 96 and 100
        // each call onPageLoaded while 95 calls setProgress(95), and onPageLoaded can run several
        // times for one page.
        if (webViewCallback != null) {
            webViewCallback.updateProgress(newProgress);
            if (newProgress > 95) {
                webViewCallback.onPageLoaded();
            } else {
                webViewCallback.setProgress(newProgress);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Log.e(">>>>>XWebView-XWebFragment", "onReceivedTitle title = " + title);
        try {
            // A title with neither scheme nor host is treated as an address to load, unless it
            // already appears in the original or current URL or contains one of the listed error
            // markers; a title beginning with http: has a scheme and is only logged.
            Uri uri = Uri.parse(title);
            Log.e(">>>>>XWebView-XWebFragment", "onReceivedTitle getUrl = " + view.getUrl());
            Log.e(">>>>>XWebView-XWebFragment", "onReceivedTitle getOriginalUrl = " + view.getOriginalUrl());
            if (TextUtils.isEmpty(uri.getHost()) && TextUtils.isEmpty(uri.getScheme())) {
                // 没有Host部分,且不是当前地址或错误页标题时重新加载
                if (!view.getOriginalUrl().contains(title) && !view.getUrl().contains(title)
                        && !title.contains("404") && !title.contains("about:blank") && !title.contains("500")
                        && !title.contains("Error") && !title.contains("找不到网页") && !title.contains("网页无法打开")
                        && webViewCallback != null) {
                    webViewCallback.loadUrl(title);
                }

            } else {
                Log.e(">>>>>XWebView-XWebFragment", "host 不为空 return ");
            }
        } catch (Exception e) {
            Log.e(">>>>>XWebView-XWebFragment", "onReceivedTitle URISyntaxException = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 文件选择回调
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        // The interceptor is asked first; otherwise an accept type containing video picks the
        // video chooser when isVideoCaptureSupported allows it, and anything else goes to the
        // general chooser.
        if (FileChooserInterceptor.getInstance().interceptOpenFileChooser(uploadFile, acceptType, webViewCallback.getActivity())) {
            return;
        } else if (fileChooserCallback != null) {
            if (isVideoCaptureSupported() && !TextUtils.isEmpty(acceptType) && acceptType.contains("video")) {
                fileChooserCallback.onVideoChooser(uploadFile);
            } else {
                fileChooserCallback.onFileChooser(uploadFile);
            }
        }
    }

    /**
     * The capture argument is ignored; the interceptor is asked here and, if it declines, asked
     * again inside the two-argument overload.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (FileChooserInterceptor.getInstance().interceptOpenFileChooser(uploadFile, acceptType, webViewCallback.getActivity())) {
            return;
        } else {
            openFileChooser(uploadFile, acceptType);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        // Returns true on every path, so the WebView always treats the request as taken, including
        // when no FileChooserCallback is set.
        if (FileChooserInterceptor.getInstance().interceptShowFileChooser(webView, filePathCallback, webViewCallback.getActivity(), fileChooserParams)) {
            return true;
        } else if (fileChooserCallback != null) {
            if (isVideoCaptureSupported() && fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
                // The first accept type containing video selects the video chooser; if none does,
                // or capture is not enabled, the general array chooser is used.
                for (String type : fileChooserParams.getAcceptTypes()) {
                    if (!TextUtils.isEmpty(type) && type.contains("video")) {
                        fileChooserCallback.onVideoChooserArray(filePathCallback);
                        return true;
                    }
                }

            }
            fileChooserCallback.onFileChooserArray(filePathCallback);
        }
        return true;
    }

    //H5 录制视频动态开关
    private boolean isVideoCaptureSupported() {
        // The config is read on every call; a missing or empty list means false, otherwise a PDA
        // needs the entry PDA and any other device the entry PHONE, so a list of just PHONE
        // enables capture on phones only.
        List<String> h5VideoCaptureDevice = ClientConfig.getInstance().getObject("zzt_android_h5_video_support_client_config", new TypeToken<List<String>>() {
        }.getType());
        boolean h5CaptureDeviceSupport = false;
        if (CollectionUtil.isEmpty(h5VideoCaptureDevice)) {
            Log.d(">>>>>XWebView-XWebFragment", "H5 录制视频未配置配置");
        } else {
            Log.d(">>>>>XWebView-XWebFragment", h5VideoCaptureDevice.toString());
            if (PadUtil.isOriginalPda(null)) {
                h5CaptureDeviceSupport = h5VideoCaptureDevice.contains("PDA");
            } else {
                h5CaptureDeviceSupport = h5VideoCaptureDevice.contains("PHONE");
            }
        }
        return h5CaptureDeviceSupport;
    }

    /*** 默认赋予定位权限给网页使用*/
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The two true arguments allow access and retain the grant for this origin, so the page is
        // not asked again.
        callback.invoke(origin, true, true);
    }


    /**
     * After this, progress and title events are no longer forwarded to the host.
     */
    public void clearWebViewCallback() {
        this.webViewCallback = null;
    }

    /**
     * The single-Uri methods serve openFileChooser and the Uri[] methods serve onShowFileChooser.
     */
    public interface FileChooserCallback {
        void onFileChooser(ValueCallback<Uri> uploadFile); //普通选择文件回调

        void onVideoChooser(ValueCallback<Uri> uploadFile); //普通选择视频回调

        void onFileChooserArray(ValueCallback<Uri[]> filePathCallback); //高版本选择文件回调

        void onVideoChooserArray(ValueCallback<Uri[]> filePathCallback); //高版本选择视频回调
    }
}
