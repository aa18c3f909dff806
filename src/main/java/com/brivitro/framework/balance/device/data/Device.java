package com.brivitro.framework.balance.device.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * 一台蓝牙秤：名称与地址（有系统蓝牙设备时取自它），是否为电子秤
 */
public class Device {
    private transient BluetoothDevice device;
    private String name;
    private String address;
    private boolean balance;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    @SuppressLint("MissingPermission")
    public String getName() {
        return name == null && device != null ? device.getName() : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address == null && device != null ? device.getAddress() : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isBalance() {
        return balance;
    }

    public void setBalance(boolean balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        return "Device{name=" + getName() + ", address=" + getAddress() + "}";
    }
}
