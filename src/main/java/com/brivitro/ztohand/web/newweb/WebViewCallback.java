/*
 * Lists the operations a web page host exposes to its helpers: progress and loading state,
 * navigation, dialogs and toasts, sharing, calls, menus, error views and a JavaScript bridge.
 * Within the code shown, WebChromeHandler drives updateProgress, setProgress, onPageLoaded and
 * loadUrl, and both it and MyCardPrinter obtain the host Activity through getActivity.
 */
package com.brivitro.ztohand.web.newweb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.brivitro.ztohand.web.bean.NavigationBean;
import com.brivitro.ztohand.web.bean.Share;
import com.brivitro.ztohand.web.bean.ShareBean;
import com.brivitro.ztohand.web.bean.ToCall;
import com.brivitro.ztohand.web.bean.WebBean;

import java.util.List;

public interface WebViewCallback {
    /**
     * WebChromeHandler calls this only for progress values up to 95; higher values go to
     * onPageLoaded instead.
     */
    void setProgress(int progress);

    /**
     * WebChromeHandler passes a page title here when it parses as a URI with neither scheme nor
     * host.
     */
    void loadUrl(String url);

    void setLoading(boolean loading);


    void loadPage(String url);

    void openPage(String url);

    /**
     * MyCardPrinter uses this to report that the current printer cannot print the card.
     */
    void showToast(String text);


    void onUriReceived(Uri uri);

    void onEmptyUrl();

    void onNetworkError();

    void onScanResult();

    void clearWebService();

    void clearAllCache();

    void setTitleRes(@StringRes int titleRes);


    /**
     * WebChromeHandler calls this for every progress report above 95, so it can run more than once
     * per page.
     */
    void onPageLoaded();

    void reload();

    void hideProgress();

    void goBack();

    void closePage();


    void setRightMenu(String menuId, List<NavigationBean.RightItem> rightItems);

    void setModuleStatus(String module, boolean status);


    void shareContent(Share shareBean);

    void shareBean(ShareBean shareBean);

    void callPhone(ToCall toCallBean);

    void showDialog(String title, String mainContent, String rightText, DialogInterface.OnClickListener l1, String leftText, DialogInterface.OnClickListener l2);

    void openWebPage(String openMode, String url, boolean hideProgress, boolean openOutside, WebBean webBean);


    void startActivity(Intent intent);

    /**
     * Receives every progress value, including those above 95, before setProgress or onPageLoaded
     * is called.
     */
    void updateProgress(int progress);

    void openUrl(String url);


    /**
     * MyCardPrinter treats a null return as no host and skips its work; WebChromeHandler passes
     * the result to FileChooserInterceptor.
     */
    Activity getActivity();

    void showNetworkUnavailable(String errorTitle, String message);

    void showTip(String message);

    void showWarning(String message);

    void showAlert(String message);

    void showErrorTitle(String errorTitle);

    void showInfo(String message);

    void showNotice(String message);

    void showMessage(String message);

    void handleCode(String code);

    void showMessageDialog(String title, String msg);

    void handleData(String data);

    void showImage(String type, Bitmap bitmap);

    // 页面加载（WebPageClient）
    void onLoadStarted();

    void onLoadFailed();

    void showErrorView();

    void onErrorShown();

    /**
     * Overload of the no-argument onPageLoaded; WebChromeHandler calls only the no-argument form.
     */
    void onPageLoaded(String url);

    void onAlipayGatewayUrl(String url);

    void onHttpUrl(String url);

    void callPhone(String tel);

    // JS 桥（MinePresenter）
    void loadJavascript(String js);

    void needToShowView(int cmd, String value);

    void needToExecute(int cmd);

    void needToExecute(int cmd, Object value);

    void executeCommand(WebCmdObject command, Bundle extras);

    void openDiscoveryUrl(String url);

    void openDiscoveryPage();

    void onAlipayAuthorized(String data);
}
