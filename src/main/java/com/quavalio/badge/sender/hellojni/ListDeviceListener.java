package com.quavalio.badge.sender.hellojni;

/**
 * 搜索中每找到一台新设备时回调
 */
public interface ListDeviceListener {
    void onDiscovery(BLEDevice device);
}
