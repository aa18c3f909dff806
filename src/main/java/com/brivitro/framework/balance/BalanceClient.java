package com.brivitro.framework.balance;

import com.brivitro.framework.balance.device.data.Device;

/**
 * 蓝牙秤客户端的事件（搜索、发现、连接与蓝牙开关）
 */
public class BalanceClient {

    public interface ResultListener {
        void onScanStart();

        void onScanFinish();

        void onDeviceStateChanged(Device device, boolean state);

        void onDeviceFound(Device device);

        void onBluetoothStateChanged(boolean enabled);

        void onConnectionStateChanged(Device device, boolean connected);
    }
}
