package com.brivitro.ble.print.listener;

/**
 * 蓝牙打印机的搜索与连接结果
 */
public interface PrinterCallback {

    void onFailure(int errorCode, String message);

    /** 搜到一台设备 */
    default void onDeviceFound(String deviceName, String macAddress) {
    }

    /** 搜索结束 */
    default void onSearchFinished() {
    }

    /** 连接结果 */
    default void onConnected(boolean result) {
    }
}
