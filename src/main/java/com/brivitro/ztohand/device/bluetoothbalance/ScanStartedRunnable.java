package com.brivitro.ztohand.device.bluetoothbalance;

/**
 * 搜索开始，告诉发起搜索的页面
 */
class ScanStartedRunnable implements Runnable {
    final ScanResultListener listener;

    ScanStartedRunnable(ScanResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BalanceScanCallback callback = listener.manager.getScanCallback();
        if (callback != null) {
            callback.onScanStart();
        }
    }
}
