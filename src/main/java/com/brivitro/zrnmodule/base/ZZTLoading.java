/*
 * React Native module "ZRNLoading" that shows and hides a non-cancelable progress dialog over the
 * current activity. It keeps the last dialog it built in one field. show and showTitle dismiss
 * that dialog if it is still showing before building a new one, so each call replaces the previous
 * dialog. hidden dismisses whatever the field holds.
 */
package com.brivitro.zrnmodule.base;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.brivitro.base.utils.Util;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.modules.LegoRNJavaModule;
import com.brivitro.ui.dialog.ZtoProgressDialogV1;

/**
 *  react native 通用 加载 框
 */
public class ZZTLoading  extends LegoRNJavaModule {

    /**
     * Keeps the most recently built dialog. It stays referenced after dismissal, so hidden may run
     * on a dialog that is already closed.
     */
    private ZtoProgressDialogV1 ztoProgressDialogV1;

    public ZZTLoading(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNLoading";
    }

    @ReactMethod
    public void showTitle(String title) {
        LRNLog.d("RNLoading, showTitle title=" + title);
        // Unlike show, showTitle also requires that Util.isActivityFinish does not report the
        // current activity as finished.
        if (!Util.isActivityFinish(getCurrentActivity()) && getCurrentActivity() != null) {
            if (ztoProgressDialogV1 != null && ztoProgressDialogV1.isShowing()) {
                ztoProgressDialogV1.dismiss();
            }
            ztoProgressDialogV1 = new ZtoProgressDialogV1.Builder(getCurrentActivity())
                    .setCancelable(false)
                    .setTitle(title)
                    .create();
            if (ztoProgressDialogV1 != null && !ztoProgressDialogV1.isShowing()){
                ztoProgressDialogV1.show();
            }
        }
    }

    /**
     * 显示加载框
     */
    @ReactMethod
    public void show() {
        LRNLog.d("RNLoading, show");
        if (getCurrentActivity() != null) {
            if (ztoProgressDialogV1 != null && ztoProgressDialogV1.isShowing()) {
                ztoProgressDialogV1.dismiss();
            }
            ztoProgressDialogV1 = new ZtoProgressDialogV1.Builder(getCurrentActivity())
                    .setCancelable(false)
                    .create();
            if (ztoProgressDialogV1 != null)
                ztoProgressDialogV1.show();
        }
    }

    /**
     * 关闭加载框
     */
    @ReactMethod
    public void hidden() {
        LRNLog.d("RNLoading, hidden");
        // The field is not cleared, so a later show still finds this dialog and checks isShowing
        // before replacing it.
        if (ztoProgressDialogV1 != null)
            ztoProgressDialogV1.dismiss();
    }

}
