/*
 * Scan callback that reports changes of search state and each Bluetooth device found.
 */
package com.brivitro.ble.print.listener;

import android.bluetooth.BluetoothDevice;

public interface ScanListener {
    /**
     * @param searchState 搜索状态
     */
    void onSearchStateChanged(SearchState searchState);

    /**
     * 设备回调
     */
    void onDeviceFound(BluetoothDevice device);
}
