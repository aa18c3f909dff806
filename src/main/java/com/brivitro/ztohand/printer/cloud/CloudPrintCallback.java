package com.brivitro.ztohand.printer.cloud;

import android.graphics.Bitmap;

import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.manager.PrinterManager;

/**
 * 逐张的打印结果分为成功、失败；打印停下（失败或最后一张打完）时再报 onFinish
 */
public abstract class CloudPrintCallback implements CloudPrintManager.PrintCallback {

    @Override
    public void onResult(boolean suc, String msg, int count) {
        if (suc) {
            onSuccess(null);
        } else {
            onError(null, msg);
        }
        if (!suc || !PrinterManager.isPrinting()) {
            onFinish();
        }
    }

    /**
     * @param printImageResult 打印的图像，蓝牙打印机没有时为 null
     */
    protected abstract void onSuccess(Bitmap printImageResult);

    protected abstract void onError(Bitmap printImageResult, String msg);

    protected abstract void onFinish();
}
