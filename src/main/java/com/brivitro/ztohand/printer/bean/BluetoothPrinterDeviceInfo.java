package com.brivitro.ztohand.printer.bean;

import java.io.Serializable;

/**
 * 一台蓝牙打印机：名称、MAC 和用户起的别名
 */
public class BluetoothPrinterDeviceInfo implements Serializable {

    private String name;
    private String mac;
    private String nickName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
