/*
 * Receives scan, Bluetooth-switch and connection callbacks from the balance client for one
 * BluetoothBalanceManager and hands each event on as a runnable posted through TaskRunner. Changes
 * to the manager's connected device are made here inside the callback, before posting, while
 * notifying listeners is left to the posted runnables. Device-state changes produce no action.
 */
package com.brivitro.ztohand.device.bluetoothbalance;

import android.text.TextUtils;

import com.brivitro.base.app.Log;
import com.brivitro.framework.balance.BalanceClient;
import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.toolbox.util.TaskRunner;
import com.brivitro.ztohand.utils.ValidationUtils;

class ScanResultListener implements BalanceClient.ResultListener {
    final BluetoothBalanceManager manager;

    ScanResultListener(BluetoothBalanceManager bluetoothBalanceManager) {
        this.manager = bluetoothBalanceManager;
    }

    @Override // com.brivitro.framework.balance.BalanceClient.ResultListener
    public void onScanStart() {
        Log.d("====BluetoothBalanceManager====", "开始搜索附近蓝牙秤");
        TaskRunner.post(new ScanStartedRunnable(this));
    }

    @Override // com.brivitro.framework.balance.BalanceClient.ResultListener
    public void onScanFinish() {
        Log.d("====BluetoothBalanceManager====", "结束搜索附近蓝牙秤");
        TaskRunner.post(new ScanEndedRunnable(this));
    }

    @Override // com.brivitro.framework.balance.BalanceClient.ResultListener
    public void onDeviceStateChanged(Device device, boolean state) {
    }

    @Override // com.brivitro.framework.balance.BalanceClient.ResultListener
    public void onDeviceFound(Device device) {
        // Only scales whose name starts with BTD or SCA are reported
        if (device != null && ValidationUtils.matchesRegex(device.getName(), "^BTD.*|^SCA.*")) {
            Log.d("====BluetoothBalanceManager====", "发现设备 name = " + device.getName() + "\tMAC = " + device.getAddress());
            TaskRunner.post(new DeviceFoundRunnable(this, device));
        }
    }

    @Override // com.brivitro.framework.balance.BalanceClient.ResultListener
    public void onBluetoothStateChanged(boolean enabled) {
        Log.d("====BluetoothBalanceManager====", enabled ? "蓝牙已打开" : "蓝牙开关已关闭");
        // Switching Bluetooth off drops the recorded connection, whichever device it was.
        if (!enabled) {
            this.manager.setConnectedDevice((Device) null);
        }
        TaskRunner.post(new BluetoothStateRunnable(this, enabled));
    }

    @Override // com.brivitro.framework.balance.BalanceClient.ResultListener
    public void onConnectionStateChanged(Device device, boolean connected) {
        if (device != null) {
            Log.d("====BluetoothBalanceManager====", "蓝牙连接状态改变---" + (connected ? "连接" : "断开") + "设备 name = " + device.getName() + "\tMAC = " + device.getAddress());
        }
        if (connected) {
            this.manager.setConnectedDevice(device);
        } else if (this.manager.getConnectedDevice() != null && device != null && TextUtils.equals(this.manager.getConnectedDevice().getAddress(), device.getAddress())) {
            this.manager.setConnectedDevice((Device) null);
        }
        // Posted in every case, including a null device or a disconnect that did not match, so the
        // change is always forwarded.
        TaskRunner.post(new ConnectionStateRunnable(this, connected, device));
    }
}
