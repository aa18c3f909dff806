/*
 * Tracks a batch print started by SaveResultCallback and counts successes in a counter it shares
 * with that caller. While sheets keep succeeding it advances the progress text. On a failure, or
 * after the last sheet, it closes progress, shows a summary of successes and failures, and resets
 * the screen through the presenter's openSenderPicker.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord;

import android.text.TextUtils;

import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;

import java.util.concurrent.atomic.AtomicInteger;

class PrintProgressCallback implements CloudPrintManager.PrintCallback {
    final int total;
    final AtomicInteger successCount;
    final SaveResultCallback outer;

    PrintProgressCallback(final SaveResultCallback outer,
                          final AtomicInteger successPrint,
                          final int total) {
        this.outer = outer;
        this.successCount = successPrint;
        this.total = total;
    }

    @Override
    public void onResult(boolean isSuccess, final String message, int position) {
        if (isSuccess) successCount.addAndGet(1);
        if (total > position && isSuccess) {
            outer.outer.presenter.getBatchView().showProgress("正在打印 " + (position + 1) + "/" + total);
        } else {
            outer.outer.presenter.getBatchView().dismiss();
            outer.outer.presenter.getBatchView().showAlertDialog(false, "打印完成", successCount.get() + "单打印成功，"
                    + (total - successCount.get()) + "单打印失败。" +
                    ((total - successCount.get()) > 0 && !TextUtils.isEmpty(message)
                            ? "(失败原因：" + message + ")" : ""), "取消", null, "确定", null);
            outer.outer.presenter.openSenderPicker();
        }
    }
}
