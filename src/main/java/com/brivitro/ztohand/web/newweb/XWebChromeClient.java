package com.brivitro.ztohand.web.newweb;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * 新版 H5 容器的 WebChromeClient：进度、标题与选文件（{@link WebChromeHandler}）交给页面
 */
public class XWebChromeClient extends WebChromeHandler implements WebChromeHandler.FileChooserCallback {

    /** 页面显示进度、标题与选文件 */
    public interface XWebViewCallback {
        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(String title);

        void showProgress(WebView view, int newProgress);

        void hideProgress();

        void openFileChooser(ValueCallback<Uri> uploadMsg);

        void openVideoCapture(ValueCallback<Uri> uploadMsg);

        void showFileChooser(ValueCallback<Uri[]> uploadMsgs);

        void showVideoCapture(ValueCallback<Uri[]> uploadMsgs);
    }

    private XWebViewCallback viewCallback;

    public XWebChromeClient(XWebCallback page) {
        super(new XWebController(page));
        setFileChooserCallback(this);
    }

    public void setWebViewCallback(XWebViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (viewCallback != null) {
            viewCallback.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                viewCallback.hideProgress();
            } else {
                viewCallback.showProgress(view, newProgress);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (viewCallback != null) {
            viewCallback.onReceivedTitle(title);
        }
    }

    @Override
    public void onFileChooser(ValueCallback<Uri> uploadFile) {
        if (viewCallback != null) {
            viewCallback.openFileChooser(uploadFile);
        }
    }

    @Override
    public void onVideoChooser(ValueCallback<Uri> uploadFile) {
        if (viewCallback != null) {
            viewCallback.openVideoCapture(uploadFile);
        }
    }

    @Override
    public void onFileChooserArray(ValueCallback<Uri[]> filePathCallback) {
        if (viewCallback != null) {
            viewCallback.showFileChooser(filePathCallback);
        }
    }

    @Override
    public void onVideoChooserArray(ValueCallback<Uri[]> filePathCallback) {
        if (viewCallback != null) {
            viewCallback.showVideoCapture(filePathCallback);
        }
    }

    public void release() {
        viewCallback = null;
        setFileChooserCallback(null);
        clearWebViewCallback();
    }
}
