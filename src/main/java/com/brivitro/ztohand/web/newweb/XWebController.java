package com.brivitro.ztohand.web.newweb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.base.app.Log;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.framework.upgrade.UpgradeClient;
import com.brivitro.toolbox.base.callback.AuthResultCallback;
import com.brivitro.ztohand.alipay.AuthResult;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.utils.AlipayAuthHelper;
import com.brivitro.ztohand.utils.FileUriUtil;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.utils.WeixinAuthManager;
import com.brivitro.ztohand.web.bean.NavigationBean;
import com.brivitro.ztohand.web.bean.Share;
import com.brivitro.ztohand.web.bean.ShareBean;
import com.brivitro.ztohand.web.bean.ToCall;
import com.brivitro.ztohand.web.bean.WebBean;

import java.util.List;

/**
 * 把页面加载监听（WebPageClient、WebChromeHandler）与 JS 桥（MinePresenter）的请求交给 H5 页面（XWebCallback）
 */
class XWebController implements WebViewCallback {
    private static final String TAG = ">>>>>XWebView-XWebController";

    private final XWebCallback page;

    XWebController(XWebCallback page) {
        this.page = page;
    }

    @Override
    public Activity getActivity() {
        return page.getHostActivity();
    }

    // ---- 加载 ----

    @Override
    public void loadUrl(String url) {
        page.loadUrl(url);
    }

    @Override
    public void loadPage(String url) {
        page.loadUrl(url);
    }

    @Override
    public void loadJavascript(String js) {
        page.loadJs(js);
    }

    @Override
    public void reload() {
        page.loadJs("javascript:location.reload()");
    }

    @Override
    public void goBack() {
        page.loadJs("javascript:history.back()");
    }

    @Override
    public void closePage() {
        page.finishPage();
    }

    @Override
    public void clearWebService() {
        page.stopLoading();
    }

    @Override
    public void clearAllCache() {
        page.setKeepCookie(false);
    }

    @Override
    public void onLoadStarted() {
        page.hideErrorView();
        page.showWebView();
    }

    @Override
    public void setLoading(boolean loading) {
        if (!loading) {
            page.hideProgress();
        }
    }

    @Override
    public void setProgress(int progress) {
        updateProgress(progress);
    }

    @Override
    public void updateProgress(int progress) {
        if (progress >= 100) {
            page.hideProgress();
        }
    }

    @Override
    public void onPageLoaded() {
        page.hideProgress();
    }

    @Override
    public void onPageLoaded(String url) {
        page.hideProgress();
    }

    @Override
    public void hideProgress() {
        page.hideProgress();
    }

    @Override
    public void onLoadFailed() {
        page.stopLoading();
    }

    @Override
    public void showErrorView() {
        page.showErrorView();
    }

    @Override
    public void onErrorShown() {
        page.hideWebView();
    }

    @Override
    public void onNetworkError() {
        page.showErrorView();
    }

    @Override
    public void onEmptyUrl() {
        page.showToast("加载失败");
    }

    @Override
    public void showNetworkUnavailable(String errorTitle, String message) {
        page.showErrorView();
        page.showToast(message);
    }

    // ---- 地址 ----

    @Override
    public void onUriReceived(Uri uri) {
        page.openUri(uri);
    }

    @Override
    public void onAlipayGatewayUrl(String url) {
        page.openUri(Uri.parse(url));
    }

    @Override
    public void onHttpUrl(String url) {
        page.onOverrideUrlLoading(url);
    }

    @Override
    public void openUrl(String url) {
        page.openUri(Uri.parse(url));
    }

    @Override
    public void openPage(String url) {
        page.openWebPage(url, "", true, false, null);
    }

    @Override
    public void openWebPage(String url, String title, boolean showClose, boolean hideNavigation, WebBean webBean) {
        page.openWebPage(url, title, showClose, hideNavigation, webBean);
    }

    @Override
    public void openDiscoveryUrl(String url) {
        page.openWrongQuestion(url);
    }

    @Override
    public void openDiscoveryPage() {
        page.openLiuYan();
    }

    @Override
    public void startActivity(Intent intent) {
        page.getHostActivity().startActivity(intent);
    }

    // ---- 导航栏、分享 ----

    @Override
    public void setTitleRes(int titleRes) {
        page.setNavigation(page.getHostActivity().getString(titleRes), null);
    }

    @Override
    public void setRightMenu(String menuId, List<NavigationBean.RightItem> rightItems) {
        page.setNavigation(null, rightItems);
    }

    @Override
    public void shareContent(Share share) {
        page.onShare(share);
    }

    @Override
    public void shareBean(ShareBean shareBean) {
        page.setShareBean(shareBean);
    }

    @Override
    public void showImage(String url, Bitmap favicon) {
        Log.d(TAG, "page " + url);
    }

    // ---- 呼叫 ----

    @Override
    public void callPhone(ToCall toCall) {
        page.startCall(toCall);
    }

    @Override
    public void callPhone(String tel) {
        page.dial(tel);
    }

    // ---- 提示 ----

    @Override
    public void showToast(String text) {
        page.showToast(text);
    }

    @Override
    public void showTip(String message) {
        page.showToast(message);
    }

    @Override
    public void showWarning(String message) {
        page.showToast(message);
    }

    @Override
    public void showAlert(String message) {
        showMessageDialog(null, message);
    }

    @Override
    public void showErrorTitle(String errorTitle) {
        page.setNavigation(errorTitle, null);
    }

    @Override
    public void showInfo(String message) {
        page.showToast(message);
    }

    @Override
    public void showNotice(String message) {
        page.showToast(message);
    }

    @Override
    public void showMessage(String message) {
        page.showToast(message);
    }

    @Override
    public void showMessageDialog(String title, String msg) {
        page.showAlertDialog(title, msg, null, null, "确定", (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showDialog(String title, String mainContent, String rightText, DialogInterface.OnClickListener l1,
                           String leftText, DialogInterface.OnClickListener l2) {
        page.showAlertDialog(title, mainContent, rightText,
                l1 == null ? null : (dialog, which) -> l1.onClick(asDialogInterface(dialog), which),
                leftText,
                l2 == null ? (dialog, which) -> dialog.dismiss() : (dialog, which) -> l2.onClick(asDialogInterface(dialog), which));
    }

    private static DialogInterface asDialogInterface(ZTODialog dialog) {
        return new DialogInterface() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void dismiss() {
                dialog.dismiss();
            }
        };
    }

    @Override
    public void handleCode(String code) {
        page.loadJs(String.format("javascript:if(typeof scanerCompleteCallback != 'undefined'){scanerCompleteCallback('%1$s')}", jsEscape(code)));
    }

    // loadUrl percent-decodes a javascript: URL before it runs, so a '%' is sent as "%25"
    static String jsEscape(String s) {
        return String.valueOf(s).replace("%", "%25").replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override
    public void onScanResult() {
        page.startScan(null);
    }

    @Override
    public void handleData(String data) {
        page.navigateRouteWithData(data, null);
    }

    @Override
    public void setModuleStatus(String module, boolean status) {
        page.loadJs(String.format("javascript:if(typeof onModuleStatus != 'undefined'){ onModuleStatus('%1$s', %2$s) }", module, status));
    }

    @Override
    public void onAlipayAuthorized(String data) {
        page.loadJs(String.format("javascript:if(typeof onAlipayAuthorized != 'undefined'){ onAlipayAuthorized(%1$s) }", data));
    }

    // ---- H5 的命令（AppConfig.CMD_*） ----

    @Override
    public void needToShowView(int cmd, String value) {
        switch (cmd) {
            case AppConfig.CMD_SET_TITLE:
                page.setNavigation(value, null);
                break;
            case AppConfig.CMD_IS_SHOW_SHARE_BTN:
                if ("true".equals(value) || "1".equals(value)) {
                    page.setShareDesc(value);
                } else {
                    page.setNavigation(null, null);
                }
                break;
            default:
                Log.d(TAG, "needToShowView unknown cmd " + cmd);
                break;
        }
    }

    @Override
    public void needToExecute(int cmd) {
        needToExecute(cmd, null);
    }

    @Override
    public void needToExecute(int cmd, Object value) {
        String text = value == null ? null : String.valueOf(value);
        switch (cmd) {
            case AppConfig.CMD_NOTIFY_H5_TO_CLOSE_VIEW:
                page.finishPage();
                break;
            case AppConfig.CMD_LOGOUT:
                page.finishPage();
                ZBus.callData(null, "zaccount/sync/toLogin", null);
                break;
            case AppConfig.CMD_TO_NATIVE_PAGE:
                // zzt://group/name 是原生页面的路由 /group/name
                page.navigateRoute(text.substring("zzt:/".length()));
                break;
            case AppConfig.CMD_TO_WEB_PAGE:
                page.openWebPage(text, "", true, false, null);
                break;
            case AppConfig.CMD_EXEC_PRINT:
                page.printFromH5("H5_PRINT_MY_CARD", text);
                break;
            case AppConfig.CMD_DOWNLOAD_IMAGE:
                page.saveImage(text);
                break;
            case AppConfig.CMD_SHARE: {
                // share() 交来页面的 JSON 文本，contentWebView 交来 ShareBean
                ShareBean share = value instanceof ShareBean ? (ShareBean) value : JsonUtil.fromJson(text, ShareBean.class);
                if (share != null) {
                    page.setShareBean(share);
                }
                break;
            }
            case AppConfig.CMD_ALIPAY_BINDING_ACCOUNT:
                // 以页面交来的授权串调起支付宝授权，结果（授权码、支付宝用户 id）交回页面
                new AlipayAuthHelper().authorize(page.getHostActivity(), text, new AuthResultCallback<AuthResult>() {
                    @Override
                    public void onResult(AuthResult result) {
                        onAlipayAuthorized(JsonUtil.toJson(result));
                    }
                });
                break;
            case AppConfig.CMD_WECHAT_BINDING_ACCOUNT:
                // 微信授权的结果（授权码、openID 或失败说明）交回页面
                WeixinAuthManager.getInstance().startAuth(page.getHostActivity(), result -> page.loadJs(String.format(
                        "javascript:if(typeof onWechatAuthorized != 'undefined'){ onWechatAuthorized(%1$s) }", JsonUtil.toJson(result))));
                break;
            case AppConfig.CMD_PERSON_AUTHENTICATION:
                // 实人认证（人脸采集），通过与否交回页面
                RealPersonManager.startAuthentication(page.getHostActivity(),
                        (resultCode, message) -> setModuleStatus("personAuthentication", resultCode == 0));
                break;
            case AppConfig.CMD_EXEC_TO_PAY:
            case AppConfig.CMD_EXEC_TO_PAY_WITH_STATUS:
                // 支付结果：单号（& 之前）或失败提示
                page.showToast(TextUtils.isEmpty(text) ? "支付失败" : text.contains("&") ? text.substring(0, text.indexOf("&")) : text);
                break;
            default:
                Log.d(TAG, "needToExecute unknown cmd " + cmd);
                break;
        }
    }

    @Override
    public void executeCommand(WebCmdObject command, Bundle extras) {
        if (command.cmd == AppConfig.CMD_CHECK_VERSION) {
            Activity activity = page.getHostActivity();
            UpgradeClient.getInstance().init(activity.getApplication(), 1, false)
                    .setAuthority(FileUriUtil.getAuthority()).checkUpdateNormal(activity, false);
            page.loadJs(String.format("javascript:if(typeof %1$s != 'undefined'){ %1$s() }", command.jsName));
        } else {
            needToExecute(command.cmd, extras);
        }
    }
}
