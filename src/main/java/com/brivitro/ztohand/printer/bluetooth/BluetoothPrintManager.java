package com.brivitro.ztohand.printer.bluetooth;

import android.content.Context;

/**
 * 打印任务用到的蓝牙打印机，即 printer.manager.BluetoothPrintManager
 */
public class BluetoothPrintManager {

    public static int getPrinterType() {
        return com.brivitro.ztohand.printer.manager.BluetoothPrintManager.getPrinterType();
    }

    public static com.brivitro.ztohand.printer.manager.BluetoothPrintManager getInstance(Context context) {
        return com.brivitro.ztohand.printer.manager.BluetoothPrintManager.getInstance(context);
    }
}
