package com.brivitro.ztohand.printer.label;

import com.brivitro.ble.print.listener.DataListener;
import com.brivitro.printer.callback.PrinterListener;
import com.brivitro.ztohand.printer.bluetooth.BluetoothPrinterUtil;

/**
 * 打印机对一张面单的结果：打印完成或失败（缺纸、开盖、超时…）。结果到了就不再等超时
 */
class PrintCallback implements PrinterListener {
    final PrintTask task;
    final DataListener listener;
    final int index;

    PrintCallback(PrintTask task, DataListener listener, int index) {
        this.task = task;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onConnected() {
        task.delayHandler.removeCallbacksAndMessages(null);
        listener.onData(true, "打印成功", index);
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        task.delayHandler.removeCallbacksAndMessages(null);
        BluetoothPrinterUtil.reportErrorAsync(task.printer, errorCode, errorMessage);
        listener.onData(false, errorMessage, index);
    }
}
