package com.brivitro.ztohand.device.bluetoothbalance;

import com.brivitro.ztohand.device.bluetoothbalance.monitorstatus.BluetoothStatusObserver;

/**
 * 秤断开：观察者收到 8（附断开的设备）
 */
class DisconnectedRunnable implements Runnable {
    final DeviceStatusRunnable statusRunnable;

    DisconnectedRunnable(DeviceStatusRunnable statusRunnable) {
        this.statusRunnable = statusRunnable;
    }

    @Override
    public void run() {
        BluetoothStatusObserver.getInstance().notifyStatus(8, statusRunnable.device);
    }
}
