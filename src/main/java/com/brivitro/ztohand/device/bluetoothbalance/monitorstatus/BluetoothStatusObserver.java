package com.brivitro.ztohand.device.bluetoothbalance.monitorstatus;

import java.util.Observable;

/**
 * 蓝牙秤状态的广播：每个状态（5 蓝牙开关变化、6 连接成功、7 连接失败、8 断开、9 提示、17 重量）
 * 以 BluetoothBalanceStatus 发给登记的观察者
 */
public class BluetoothStatusObserver extends Observable {

    private static final BluetoothStatusObserver INSTANCE = new BluetoothStatusObserver();

    public static BluetoothStatusObserver getInstance() {
        return INSTANCE;
    }

    public void notifyStatus(int statusCode, Object object) {
        setChanged();
        notifyObservers(new BluetoothBalanceStatus(statusCode, object));
    }
}
