package com.brivitro.ztohand.utils;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;

/**
 * Result of printing one order: the progress shown by printOrder is closed, then the caller's
 * callback gets the result.
 */
class CloudPrintHelper$1 implements CloudPrintManager.PrintCallback {
    final IBaseView view;
    final CloudPrintManager.PrintCallback callback;

    CloudPrintHelper$1(IBaseView view, CloudPrintManager.PrintCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean suc, String msg, int count) {
        view.dismiss();
        if (callback != null) {
            callback.onResult(suc, msg, count);
        }
    }
}
