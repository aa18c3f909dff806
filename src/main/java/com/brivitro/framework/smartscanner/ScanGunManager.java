package com.brivitro.framework.smartscanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import java.util.Observable;
import java.util.Observer;

/**
 * K1 蓝牙扫描枪：枪以外设（HID）配对；扫到的单号通知观察者（arg 为单号）
 */
public class ScanGunManager extends Observable {

    private static final ScanGunManager instance = new ScanGunManager();

    public static ScanGunManager getInstance() {
        return instance;
    }

    /**
     * 蓝牙已开并配对了外设类的扫描枪
     */
    public boolean isAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter == null || !adapter.isEnabled()) {
                return false;
            }
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                BluetoothClass bluetoothClass = device.getBluetoothClass();
                if (bluetoothClass != null && bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.PERIPHERAL) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            // 没有蓝牙权限时当作没有扫描枪
        }
        return false;
    }

    public void addScanObserver(Observer observer) {
        addObserver(observer);
    }

    public void removeScanObserver(Observer observer) {
        deleteObserver(observer);
    }
}
