package com.brivitro.scanner.config;

import android.content.Context;

import com.brivitro.scanner.ScannerHelper;

/**
 * 一次扫码：标题与处理结果的 Fragment 等选项，start 时按这些选项打开扫码页
 */
public class ScanEventTracker extends ScanOptions {

    private boolean closeOnFinish = true;

    /**
     * Fragment 处理完（完成）时关闭扫码页；false 时由 Fragment 自己决定
     */
    public ScanEventTracker setCloseOnFinish(boolean closeOnFinish) {
        this.closeOnFinish = closeOnFinish;
        return this;
    }

    public boolean isCloseOnFinish() {
        return closeOnFinish;
    }

    public void start(Context context) {
        ScannerHelper.getInstance().startScan(context, this);
    }
}
