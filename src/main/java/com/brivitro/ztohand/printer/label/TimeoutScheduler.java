package com.brivitro.ztohand.printer.label;

import com.brivitro.ble.print.listener.DataListener;

/**
 * 打印超时守护：到时在主线程报告超时（TimeoutCallback）
 */
class TimeoutScheduler implements Runnable {
    final PrintTask task;
    final DataListener listener;
    final int index;

    TimeoutScheduler(PrintTask task, DataListener listener, int index) {
        this.task = task;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void run() {
        task.mainHandler.post(new TimeoutCallback(this));
    }
}
