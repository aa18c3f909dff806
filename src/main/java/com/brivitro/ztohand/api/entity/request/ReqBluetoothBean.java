package com.brivitro.ztohand.api.entity.request;

import com.brivitro.ztohand.printer.bean.BluetoothPrinterDeviceInfo;

/**
 * 绑定蓝牙打印机：打印机名称与地址
 */
public class ReqBluetoothBean {
    private final String deviceName;
    private final String deviceAddress;

    public ReqBluetoothBean(BluetoothPrinterDeviceInfo deviceInfo) {
        this.deviceName = deviceInfo.getName();
        this.deviceAddress = deviceInfo.getMac();
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
