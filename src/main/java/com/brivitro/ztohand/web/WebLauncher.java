package com.brivitro.ztohand.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.app.AppConfig;

/**
 * 打开 H5 容器（路由 {@link #ROUTE}，XWebFragment 页面）。参数以 XWebFragment 读取的键放进 Bundle。
 */
public final class WebLauncher {

    /** H5 容器页面的路由 */
    public static final String ROUTE = "/web/webView";

    /**
     * H5 打开原生页面时带的数据（navigateRouteWithData），各页面按自己的名字读同一个键
     */
    public static final String EXTRA_DATA = "_extra_data";
    public static final String KEY_PARAM = EXTRA_DATA;
    public static final String KEY_JSON = EXTRA_DATA;
    public static final String EXTRA_JSON = EXTRA_DATA;
    public static final String EXTRA_TEXT = EXTRA_DATA;
    public static final String EXTRA_PARAMS = EXTRA_DATA;

    private WebLauncher() {
    }

    // ---- 标题 + 地址 ----

    public static void open(Context context, String title, String url) {
        launch(context, title, false, true, url, null, false, true);
    }

    public static void open(Context context, String url) {
        open(context, "", url);
    }

    public static void openPage(Context context, String title, String url) {
        open(context, title, url);
    }

    public static void openUrl(Context context, String title, String url) {
        open(context, title, url);
    }

    public static void openWeb(Context context, String title, String url) {
        open(context, title, url);
    }

    public static void openWithTitle(Context context, String title, String url) {
        open(context, title, url);
    }

    public static void start(Context context, String title, String url) {
        open(context, title, url);
    }

    public static void launch(Context context, String title, String url) {
        open(context, title, url);
    }

    public static void launch(Context context, String url) {
        open(context, "", url);
    }

    public static void launch(Fragment fragment, String title, String url) {
        open(fragment.getActivity(), title, url);
    }

    /**
     * @param showClose 是否显示关闭按钮
     */
    public static void launch(Context context, String title, String url, boolean showClose) {
        launch(context, title, false, true, url, null, false, showClose);
    }

    public static void launch(Fragment fragment, String title, String url, boolean showClose) {
        launch(fragment.getActivity(), title, url, showClose);
    }

    public static void start(Context context, String title, boolean hideNavigation, boolean canBack, String url) {
        launch(context, title, hideNavigation, canBack, url, null, false, true);
    }

    /**
     * 带请求码打开，结果回到 activity 的 onActivityResult
     */
    public static void open(Activity activity, String title, String url, int requestCode) {
        RouterUtil.navigate(activity, requestCode, ROUTE, args(title, false, true, url, null, false, true, false));
    }

    public static void openForResult(Activity activity, String title, String url, int requestCode) {
        open(activity, title, url, requestCode);
    }

    // ---- 全部参数 ----

    public static void open(Context context, String title, boolean hideNavigation, boolean canBack, String url,
                            Bundle extend, boolean hybridLoad, boolean showClose) {
        launch(context, title, hideNavigation, canBack, url, extend, hybridLoad, showClose);
    }

    public static void open(Context context, String title, boolean hideNavigation, boolean canBack, String url,
                            Bundle extend, boolean hybridLoad, boolean showClose, boolean singlePage) {
        RouterUtil.navigate(context, ROUTE, args(title, hideNavigation, canBack, url, extend, hybridLoad, showClose, singlePage));
    }

    /**
     * @param hideNavigation 隐藏标题栏
     * @param canBack        标题栏显示返回键
     * @param extend         关闭页面时随事件 1 发回的数据
     * @param hybridLoad     加载离线包页面
     * @param showClose      显示关闭按钮
     */
    public static void launch(Context context, String title, boolean hideNavigation, boolean canBack, String url,
                              Bundle extend, boolean hybridLoad, boolean showClose) {
        open(context, title, hideNavigation, canBack, url, extend, hybridLoad, showClose, false);
    }

    public static void launch(Context context, String title, boolean hideNavigation, boolean canBack, String url,
                              Bundle extend, boolean hybridLoad, boolean showClose, boolean singlePage,
                              boolean noNeedReadTitle, boolean keepCookie, String takePictureType) {
        Bundle bundle = args(title, hideNavigation, canBack, url, extend, hybridLoad, showClose, singlePage);
        bundle.putBoolean("_noNeedReadTitle", noNeedReadTitle);
        bundle.putBoolean("_is_keep_cookie", keepCookie);
        bundle.putString("_take_picture_type", takePictureType);
        RouterUtil.navigate(context, ROUTE, bundle);
    }

    // ---- 带登录凭证的业务模块页面 ----

    /**
     * 业务模块（wallet、intelPrint…）的页面：地址不是 http 开头时是该模块首页下的路径，凭证拼在查询参数 token 上
     *
     * @param whiteTitle 白色标题栏
     */
    public static void open(IBaseView view, String module, String title, String url, String token, boolean whiteTitle) {
        openModule(view.obtainContext(), module, title, url, token, whiteTitle);
    }

    public static void launch(Fragment fragment, String module, String title, String url, String token, boolean whiteTitle) {
        openModule(fragment.getActivity(), module, title, url, token, whiteTitle);
    }

    public static void openModule(Context context, String module, String title, String url, String token) {
        openModule(context, module, title, url, token, false);
    }

    public static void openWebWithToken(Context context, String module, String title, String url, String token) {
        openModule(context, module, title, url, token, false);
    }

    /**
     * SSO 跳转：以在线用户的凭证打开
     */
    public static void launchSso(IBaseView view, String module, String url) {
        User user = AccountUtil.getOnlineUser();
        openModule(view.obtainContext(), module, "", url, user == null ? "" : user.getToken(), false);
    }

    private static void openModule(Context context, String module, String title, String url, String token, boolean whiteTitle) {
        Bundle bundle = args(title, false, true, moduleUrl(module, url, token), null, false, true, false);
        bundle.putBoolean("_white_title", whiteTitle);
        RouterUtil.navigate(context, ROUTE, bundle);
    }

    static String moduleUrl(String module, String url, String token) {
        String pageUrl = url == null ? "" : url;
        if (!pageUrl.startsWith("http") && !pageUrl.startsWith("file:") && !TextUtils.isEmpty(module)) {
            pageUrl = AppConfig.getInstance().getBaseUrl() + module + "/index.html" + pageUrl;
        }
        if (TextUtils.isEmpty(token)) {
            return pageUrl;
        }
        return pageUrl + (pageUrl.contains("?") ? "&" : "?") + "token=" + token;
    }

    private static Bundle args(String title, boolean hideNavigation, boolean canBack, String url, Bundle extend,
                               boolean hybridLoad, boolean showClose, boolean singlePage) {
        Bundle bundle = new Bundle();
        bundle.putString("_title", title);
        bundle.putString("_url", url);
        bundle.putBoolean("_hide_navigation", hideNavigation);
        bundle.putBoolean("_can_back", canBack);
        bundle.putBundle("_extend", extend);
        bundle.putBoolean("_ishybrid_load", hybridLoad);
        bundle.putBoolean("_show_close", showClose);
        bundle.putBoolean("_is_single_page", singlePage);
        return bundle;
    }

    // ---- 释放 WebView ----

    /**
     * 从父布局移除并销毁
     */
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            webView.loadUrl("about:blank");
        }
        destroy(webView);
    }
}
