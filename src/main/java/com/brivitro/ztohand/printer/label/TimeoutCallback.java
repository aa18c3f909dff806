/*
 * On run, disconnects the shared BluetoothPrintManager, then reports a failed print with a timeout
 * message to the listener, using the listener and index held by the given TimeoutScheduler, and
 * logs that index.
 */
package com.brivitro.ztohand.printer.label;

import com.brivitro.base.app.Log;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.printer.bluetooth.BluetoothPrintManager;

class TimeoutCallback implements Runnable {
    final TimeoutScheduler scheduler;

    TimeoutCallback(TimeoutScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        BluetoothPrintManager.getInstance(MyAppLike.getInstance()).disconnect();
        scheduler.listener.onData(false, "打印机超时", scheduler.index);
        Log.d("打印模板", "打印机超时----index->" + scheduler.index);
    }
}
