package com.brivitro.ztohand.device.bluetoothbalance;

import com.brivitro.base.app.Log;
import com.brivitro.framework.balance.device.DeviceDataListener;
import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.toolbox.util.TaskRunner;

/**
 * 选定的秤的读数与事件转到主线程：重量（WeightRunnable）、事件 0 连上 / 1 超时 / 2 断开（DeviceStatusRunnable）
 */
class BalanceCallback implements DeviceDataListener {
    final BluetoothBalanceManager manager;

    BalanceCallback(BluetoothBalanceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onWeightData(Device device, double scaleKg, int stable, int type) {
        TaskRunner.post(new WeightRunnable(this, (float) scaleKg));
    }

    @Override
    public void onBodyData(Device device, int stable, double longCm, double wideCm, double highCm) {
        Log.d("====BluetoothBalanceManager====", "体积 " + longCm + "x" + wideCm + "x" + highCm);
    }

    @Override
    public void onDeviceEvent(Device device, int event) {
        TaskRunner.post(new DeviceStatusRunnable(this, device, event));
    }
}
