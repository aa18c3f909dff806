package com.brivitro.ztohand.device.bluetoothbalance;

/**
 * 搜索结束，告诉发起搜索的页面
 */
class ScanEndedRunnable implements Runnable {
    final ScanResultListener listener;

    ScanEndedRunnable(ScanResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BalanceScanCallback callback = listener.manager.getScanCallback();
        if (callback != null) {
            callback.onScanFinish();
        }
    }
}
