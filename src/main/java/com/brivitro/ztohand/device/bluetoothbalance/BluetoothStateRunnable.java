package com.brivitro.ztohand.device.bluetoothbalance;

import com.brivitro.ztohand.device.bluetoothbalance.monitorstatus.BluetoothStatusObserver;

/**
 * 蓝牙开关变化：观察者收到 5（附开关状态），列表按当前连接重建
 */
class BluetoothStateRunnable implements Runnable {
    final ScanResultListener listener;
    final boolean enabled;

    BluetoothStateRunnable(ScanResultListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        BluetoothStatusObserver.getInstance().notifyStatus(5, enabled);
    }
}
