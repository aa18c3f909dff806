package com.brivitro.ztohand.printer.bean;

import com.brivitro.ztohand.printer.request.CloudPrinterDeviceInfo;

import java.io.Serializable;

/**
 * 已添加的打印机：蓝牙打印机或云打印机，可起别名
 */
public class PrinterDevice implements Serializable {

    private BluetoothPrinterDeviceInfo bluetoothPrinterDeviceInfo;
    private CloudPrinterDeviceInfo cloudPrinterDeviceInfo;
    private String nickName;

    public BluetoothPrinterDeviceInfo getBluetoothPrinterDeviceInfo() {
        return bluetoothPrinterDeviceInfo;
    }

    public void setBluetoothPrinterDeviceInfo(BluetoothPrinterDeviceInfo bluetoothPrinterDeviceInfo) {
        this.bluetoothPrinterDeviceInfo = bluetoothPrinterDeviceInfo;
    }

    public CloudPrinterDeviceInfo getCloudPrinterDeviceInfo() {
        return cloudPrinterDeviceInfo;
    }

    public void setCloudPrinterDeviceInfo(CloudPrinterDeviceInfo cloudPrinterDeviceInfo) {
        this.cloudPrinterDeviceInfo = cloudPrinterDeviceInfo;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * 别名也记到所包的打印机信息上（列表和当前打印机都按它显示）
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        if (bluetoothPrinterDeviceInfo != null) {
            bluetoothPrinterDeviceInfo.setNickName(nickName);
        }
        if (cloudPrinterDeviceInfo != null) {
            cloudPrinterDeviceInfo.setNickName(nickName);
        }
    }

    /**
     * 蓝牙打印机按 MAC 相同，云打印机按设备信息相同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrinterDevice)) {
            return false;
        }
        PrinterDevice other = (PrinterDevice) o;
        if (bluetoothPrinterDeviceInfo != null && other.bluetoothPrinterDeviceInfo != null) {
            String mac = bluetoothPrinterDeviceInfo.getMac();
            return mac != null && mac.equals(other.bluetoothPrinterDeviceInfo.getMac());
        }
        if (cloudPrinterDeviceInfo != null) {
            return cloudPrinterDeviceInfo.equals(other.cloudPrinterDeviceInfo);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (bluetoothPrinterDeviceInfo != null && bluetoothPrinterDeviceInfo.getMac() != null) {
            return bluetoothPrinterDeviceInfo.getMac().hashCode();
        }
        return cloudPrinterDeviceInfo == null ? 0 : cloudPrinterDeviceInfo.hashCode();
    }
}
