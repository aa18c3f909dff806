package com.brivitro.ztohand.web.newweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.web.bean.NavigationBean;
import com.brivitro.ztohand.web.bean.Share;
import com.brivitro.ztohand.web.bean.ShareBean;
import com.brivitro.ztohand.web.bean.ToCall;
import com.brivitro.ztohand.web.bean.WebBean;

import java.util.List;

/**
 * H5 页面（XWebFragment）提供给页面加载监听、JS 桥与页面逻辑的操作
 */
public interface XWebCallback {

    Activity getHostActivity();

    // 加载
    void loadUrl(String url);

    void loadJs(String js);

    void stopLoading();

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    void onOverrideUrlLoading(String url);

    void resolveContent(String content, boolean isWhiteContent);

    void setFileAccess(boolean allow);

    void setKeepCookie(boolean keepCookie);

    void setTakePictureType(String takePictureType);

    // 视图
    void showWebView();

    void hideWebView();

    void hideProgress();

    void showErrorView();

    void hideErrorView();

    void setNavigation(String title, List<NavigationBean.RightItem> list);

    void setShareBean(ShareBean shareBean);

    void setShareDesc(String desc);

    void addBackInterceptUrl(String backUrl);

    void showToast(String msg);

    void showToastRes(int resId);

    void showAlertDialog(String title, String content, String cancel, ZTODialog.OnClickListener onCancel,
                         String confirm, ZTODialog.OnClickListener onConfirm);

    // 页面跳转与原生能力
    void finishPage();

    void openMainPage();

    void openWebPage(String url, String title, boolean showClose, boolean hideNavigation, WebBean webBean);

    void openLiuYan();

    void openWrongQuestion(String url);

    void openUri(Uri uri);

    void openIntentUri(String intent);

    void navigateRoute(String router);

    void navigateRouteWithData(String router, String data);

    void startScan(String data);

    void startCall(ToCall toCall);

    void dial(String tel);

    void onShare(Share share);

    void saveImage(String imgUrl);

    void printFromH5(String type, String value);

    void onReserved();

    void release();
}
