package com.quavalio.badge.sender.hellojni;

/**
 * 搜索到的一台蓝牙设备：名称和地址
 */
public class BLEDevice {
    public String name;
    public String address;

    public BLEDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
