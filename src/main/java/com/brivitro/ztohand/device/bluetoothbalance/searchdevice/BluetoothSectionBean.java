package com.brivitro.ztohand.device.bluetoothbalance.searchdevice;

import com.brivitro.framework.balance.device.data.Device;

/**
 * 秤列表的一行：类型 4 没有常用设备的占位、5 常用设备、6 搜到的设备；
 * 连接状态 1 连接中、2 已连接、3 未连接
 */
public class BluetoothSectionBean {
    private int itemType;
    private Device device;
    private int bluetoothConnectState;

    public BluetoothSectionBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public int getBluetoothConnectState() {
        return bluetoothConnectState;
    }

    public void setBluetoothConnectState(int bluetoothConnectState) {
        this.bluetoothConnectState = bluetoothConnectState;
    }
}
