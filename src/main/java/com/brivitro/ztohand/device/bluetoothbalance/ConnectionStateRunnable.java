package com.brivitro.ztohand.device.bluetoothbalance;

import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.ztohand.device.bluetoothbalance.monitorstatus.BluetoothStatusObserver;

/**
 * 连接状态变化：连上 6、断开 8（附设备）
 */
class ConnectionStateRunnable implements Runnable {
    final ScanResultListener listener;
    final boolean connected;
    final Device device;

    ConnectionStateRunnable(ScanResultListener listener, boolean connected, Device device) {
        this.listener = listener;
        this.connected = connected;
        this.device = device;
    }

    @Override
    public void run() {
        BluetoothStatusObserver.getInstance().notifyStatus(connected ? 6 : 8, device);
    }
}
