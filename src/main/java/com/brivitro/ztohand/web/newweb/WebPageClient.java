/*
 * Tracks one WebView page load from start to finish and routes navigations, resource requests and
 * certificate errors to a WebViewCallback. onPageStarted blocks network images and resets
 * pageLoadOk to true. Either onReceivedError overload may then clear that flag for a qualifying
 * failure and store a diagnostic string in errorInfo. onPageFinished reads both to choose between
 * the error view and hiding progress, and sends an analytics event either way. Navigations pass
 * through handleUrl, which hands non-web schemes to the callback, and resource requests go to
 * WebResourceInterceptor unless interception is disabled.
 */
package com.brivitro.ztohand.web.newweb;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.brivitro.base.app.Log;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
/**
 * webview页面加载的监听
 */
public class WebPageClient extends NBSWebViewClient {

    /**
     * Receiver of page events; clearCallback can set it to null, so the callers in this class
     * check it before use, except showSslWarning, which relies on its catch block.
     */
    private WebViewCallback callback;
    /**
     * Starts true so a page with no qualifying error reports success; onPageStarted resets it, and
     * only the filtered branches of the onReceivedError overloads clear it.
     */
    private boolean pageLoadOk = true;
    /**
     * Emptied with setLength(0) before each rewrite, so only the most recent qualifying error is
     * logged and reported in onPageFinished.
     */
    private StringBuffer errorInfo = new StringBuffer();
    /**
     * When true, both shouldInterceptRequest overloads defer to the base class instead of
     * WebResourceInterceptor.
     */
    private boolean interceptDisabled = false;

    public WebPageClient(WebViewCallback webViewCallback) {
        super();
        callback = webViewCallback;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Images are held back while the document loads and are released again in onPageFinished.
        view.getSettings().setBlockNetworkImage(true);
        pageLoadOk = true;
        if (null != callback) {
            callback.onLoadStarted();
            callback.showImage(url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        view.getSettings().setBlockNetworkImage(false);
        if (null != callback) {
            // The failure path shows the error view and logs errorInfo, while the success path
            // only hides progress; onPageLoaded runs in both cases.
            if (!pageLoadOk) {
                callback.onLoadFailed();
                callback.showErrorView();
                callback.onErrorShown();
                Log.d(">>>>>XWebView-XWebFragment", "onPageFinished error info = " + errorInfo.toString());
                UMLogEvent.onEvent("load_h5_error", errorInfo.toString());
            } else {
                callback.hideProgress();
                UMLogEvent.onEvent("load_h5_success");
            }
            callback.onPageLoaded(url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return interceptDisabled ? super.shouldInterceptRequest(webView, webResourceRequest) : WebResourceInterceptor.intercept(webView, webResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return interceptDisabled ? super.shouldInterceptRequest(view, url) : WebResourceInterceptor.intercept(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means handleUrl consumed the URL; false lets the base class decide whether the
        // WebView loads it.
        boolean handle = handleUrl(view, url);
        return handle ? handle : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Below Lollipop this overload skips handleUrl entirely and leaves the decision to the
        // base class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean canHandle = handleUrl(view, request.getUrl().toString());
            return canHandle ? canHandle : super.shouldOverrideUrlLoading(view, request);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    private boolean handleAlipayUrl(String url) {
        boolean flag = false;
        // 支付宝网关地址交给业务方处理
        if (url.contains("unitradeadapter.alipay.com")) {
            try {
                if (null != callback) {
                    callback.onAlipayGatewayUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            flag = true;
        }

        return flag;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Only main-frame failures on M and above are counted here; the string overload below only
        // acts below M, so each failure is recorded by just one of the two.
        if (null != error && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
            Log.d(">>>>>XWebView-XWebFragment", "onReceivedError error code = " + error.getErrorCode() + "\terror des = " + error.getDescription());
            //不是协议缺失导致的
            if (null == error.getDescription() || !error.getDescription().toString().contains("ERR_UNKNOWN_URL_SCHEME")) {
                //https问题特殊处理
                if ((null == error.getDescription() || !error.getDescription().toString().contains("ERR_SSL_PROTOCOL_ERROR"))//ssl协议问题
                        && (null == error.getDescription() || !error.getDescription().toString().contains("ERR_FAILED"))
                ) {
                    pageLoadOk = false;
                    errorInfo.setLength(0);

                    // Semicolon-separated key = value pairs that become the payload of the
                    // load_h5_error event.
                    errorInfo.append("环境 = ")
                            .append("release")
                            .append(";app版本 =")
                            .append(DeviceUtil.getVersion())
                            .append(";pageUrl = ").append(view.getUrl())
                            .append(";requestUrl = ")
                            .append(request.getUrl())
                            .append(";errorCode = ")
                            .append(error.getErrorCode())
                            .append(";des = ")
                            .append(error.getDescription());
                }
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Applies the same description filters as the request overload, but without a main-frame
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.d(">>>>>XWebView-XWebFragment", "onReceivedError failingUrl = " + failingUrl + " error code = " + errorCode + "\terror des = " + description);
            //不是协议缺失导致的
            if (null == description || !description.contains("ERR_UNKNOWN_URL_SCHEME")) {
                //https问题特殊处理
                if ((null == description || !description.contains("ERR_SSL_PROTOCOL_ERROR"))
                        && (null == description || !description.contains("ERR_FAILED"))
                ) {
                    pageLoadOk = false;
                    errorInfo.setLength(0);
                    errorInfo.append("环境 = ")
                            .append("release")
                            .append(";app版本 =").append(DeviceUtil.getVersion())
                            .append(";pageUrl = ").append(view.getUrl())
                            .append(";requestUrl = ")
                            .append(failingUrl)
                            .append(";errorCode = ")
                            .append(errorCode)
                            .append(";des = ")
                            .append(description);
                }
            }
        }
    }

    private boolean handleUrl(WebView view, String url) {
        boolean handled = false;
        //处理支付宝网关地址
        if (handleAlipayUrl(url)) {
            handled = true;
        } else if (!url.startsWith("tel:") &&
                !url.startsWith("weixin://") &&
                !url.startsWith("alipays://") &&
                !url.startsWith("cmbmobilebank://") &&
                !url.startsWith("http:") && !url.startsWith("https:")
        ) {
            // 其他自定义scheme
            if (null != callback) {
                try {
                    callback.onUriReceived(Uri.parse(url));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed custom-scheme dispatch returns false, so the caller falls back to
                    // the base class for this URL.
                    return handled;
                }
            }
            handled = true;
        } else if (url.startsWith("tel:")) {
            if (null != callback) {
                callback.callPhone(url);
            }
            handled = true;
        } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
            if (null != callback) {
                try {
                    callback.onUriReceived(Uri.parse(url));
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a failed dispatch, a one-button dialog is shown and the URL is still
                    // reported as handled.
                    String tip = url.startsWith("weixin://") ? "请先安装微信" : "请先安装支付宝";
                    callback.showDialog(null, tip, null, null, "确定", null);
                }
            }
            handled = true;
        } else if (url.startsWith("cmbmobilebank://")) {
            try {
                if (null != callback) {
                    callback.onUriReceived(Uri.parse(url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handled = true;
        } else if (url.contains("evrovel")) {
            // The WebView reloads the URL with a fixed Referer header, and the navigation is
            // consumed so it is not also loaded without the header.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "http://wap.evrovel.cn");
            view.loadUrl(url, extraHeaders);
            handled = true;
        } else {
            if (null != callback) {
                callback.onHttpUrl(url);
            }
        }

        return handled;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // This local builder shadows the errorInfo field, so SSL errors never change the
        // page-failure report or pageLoadOk.
        StringBuilder errorInfo = new StringBuilder();
        // The employee code is appended only when a user is online; the trace_ssl_error event is
        // sent either way.
        UserManager userManager = ManagerContainer.get(UserManager.class);
        if (userManager != null && userManager.getOnLineUser() != null) {
            User user = userManager.getOnLineUser();
            errorInfo.append("user=").append(user.getEmpCode());
        }
        errorInfo.append(" errorInfo=").append(error == null ? "" : error.toString());
        UMLogEvent.onEvent("trace_ssl_error", errorInfo.toString());
        // The base method is not called, so the handler is resolved only through the dialog
        // buttons.
        this.showSslWarning(handler, 1);
    }

    private void showSslWarning(final SslErrorHandler handler, int errorCode) {
        try {
            // The errorCode argument only becomes part of the dialog title. Cancel calls
            // handler.cancel() and the continue button calls handler.proceed(). If showDialog
            // throws, the exception is printed and the handler receives neither call.
            callback.showDialog("提示" + errorCode, "当前设备网络环境可能不安全，建议更换网络后重试，是否继续访问？", "取消",
                    (DialogInterface.OnClickListener) (dialog, which) -> {
                        dialog.dismiss();
                        handler.cancel();
                    }, "继续访问", (DialogInterface.OnClickListener) (dialog, which) -> {
                        handler.proceed();
                        dialog.dismiss();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The flag is read on every intercepted request, so it can be toggled at any time.
     */
    public void setInterceptDisabled(boolean interceptDisabled) {
        this.interceptDisabled = interceptDisabled;
    }

    /**
     * After this call, every null-checked callback call becomes a no-op, while the WebView can
     * keep delivering events to this client.
     */
    public void clearCallback() {
        callback = null;
    }
}
