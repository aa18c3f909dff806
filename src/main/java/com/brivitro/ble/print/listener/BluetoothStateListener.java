package com.brivitro.ble.print.listener;

/**
 * 蓝牙开关与设备连上的通知
 */
public interface BluetoothStateListener {

    void onBluetoothOpened();

    void onBluetoothClosed();

    void onDeviceConnected(String deviceName, String macAddress);
}
