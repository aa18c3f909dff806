package com.brivitro.ztohand.printer.device;

import android.content.Context;

import com.brivitro.ztohand.printer.BluetoothSetActivity;

/**
 * 连接打印机（搜索、配对蓝牙打印机），即打印机设置页 BluetoothSetActivity
 */
public class BluetoothSearchActivity {

    public static void start(Context context) {
        BluetoothSetActivity.start(context);
    }
}
