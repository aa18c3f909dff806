package com.quavalio.badge.sender;

import android.content.Context;
import android.content.Intent;

import com.quavalio.badge.sender.hellojni.BluetoothService;

/**
 * 让胸卡蓝牙服务以启动方式运行，界面解绑后连接仍在；stop 停掉服务
 */
public class BleConnector {
    private static BleConnector instance;
    private final Context context;

    private BleConnector(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BleConnector getInstance(Context context) {
        if (instance == null) {
            instance = new BleConnector(context);
        }
        return instance;
    }

    public void start() {
        context.startService(new Intent(context, BluetoothService.class));
    }

    public void stop() {
        context.stopService(new Intent(context, BluetoothService.class));
    }
}
