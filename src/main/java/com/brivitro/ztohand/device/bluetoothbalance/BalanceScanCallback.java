package com.brivitro.ztohand.device.bluetoothbalance;

import com.brivitro.framework.balance.device.data.Device;

/**
 * 搜索秤的页面收到的搜索过程：开始、每台搜到的秤、结束
 */
public interface BalanceScanCallback {
    void onScanStart();

    void onDeviceFound(Device device);

    void onScanFinish();
}
