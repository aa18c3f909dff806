package com.brivitro.scanner.config;

import android.app.Activity;

import com.brivitro.scanner.ScannerHelper;

/**
 * 扫码页的选项（{@link ScanOptions}）连同打开扫码页：标题、覆盖在相机画面上的 Fragment、它完成时是否关闭
 */
public class ScanEventTracker extends ScanOptions {

    /** 覆盖的 Fragment 完成（保存）时关闭扫码页：由 Fragment 自己结束页面 */
    private boolean closeOnFinish;

    public ScanEventTracker setCloseOnFinish(boolean closeOnFinish) {
        this.closeOnFinish = closeOnFinish;
        return this;
    }

    public boolean isCloseOnFinish() {
        return closeOnFinish;
    }

    public void start(Activity activity) {
        ScannerHelper.getInstance().startScan(activity, this);
    }
}
