package com.brivitro.ztohand.device.bluetoothbalance;

import com.brivitro.framework.balance.device.data.Device;

/**
 * 搜到一台秤，交给发起搜索的页面
 */
class DeviceFoundRunnable implements Runnable {
    final ScanResultListener listener;
    final Device device;

    DeviceFoundRunnable(ScanResultListener listener, Device device) {
        this.listener = listener;
        this.device = device;
    }

    @Override
    public void run() {
        BalanceScanCallback callback = listener.manager.getScanCallback();
        if (callback != null) {
            callback.onDeviceFound(device);
        }
    }
}
