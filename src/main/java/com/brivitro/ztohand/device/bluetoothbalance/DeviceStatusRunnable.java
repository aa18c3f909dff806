/*
 * Turns a connection status code reported for one device into connected-device bookkeeping and a
 * status broadcast. Code 1 broadcasts status 7 with the device. Code 0 records the device as
 * connected on the callback's manager and broadcasts status 6. Code 2 clears the connected device
 * and posts a DisconnectedRunnable. Any other code does nothing beyond the log line, which is
 * skipped for a null device.
 */
package com.brivitro.ztohand.device.bluetoothbalance;

import com.brivitro.base.app.Log;
import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.toolbox.util.TaskRunner;
import com.brivitro.ztohand.device.bluetoothbalance.monitorstatus.BluetoothStatusObserver;

class DeviceStatusRunnable implements Runnable {
    final BalanceCallback callback;
    final int code;
    final Device device;

    DeviceStatusRunnable(BalanceCallback balanceCallback, Device device, int code) {
        this.callback = balanceCallback;
        this.device = device;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public void run() {
        Device device = this.device;
        if (device != null) {
            Log.d("====BluetoothBalanceManager====", "蓝牙连接状态改变---Code =" + this.code + "设备 name = " + this.device.getName() + "\tMAC = " + this.device.getAddress());
        }
        int i = this.code;
        if (i == 1) {
            BluetoothStatusObserver.getInstance().notifyStatus(7, this.device);
        } else if (i == 0) {
            this.callback.manager.setConnectedDevice(this.device);
            BluetoothStatusObserver.getInstance().notifyStatus(6, this.device);
        } else if (i == 2) {
            this.callback.manager.setConnectedDevice((Device) null);
            TaskRunner.post(new DisconnectedRunnable(this));
        }
    }
}
