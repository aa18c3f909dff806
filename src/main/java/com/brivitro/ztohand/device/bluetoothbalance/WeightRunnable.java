/*
 * Logs one weight reading from the scale and broadcasts it through the shared
 * BluetoothStatusObserver as status 17, boxing the float into a Float so it fits the observer's
 * object payload.
 */
package com.brivitro.ztohand.device.bluetoothbalance;

import com.brivitro.base.app.Log;
import com.brivitro.ztohand.device.bluetoothbalance.monitorstatus.BluetoothStatusObserver;

class WeightRunnable implements Runnable {
    final BalanceCallback callback;
    final float weight;

    WeightRunnable(BalanceCallback balanceCallback, float weight) {
        this.callback = balanceCallback;
        this.weight = weight;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.d("====BluetoothBalanceManager====", "重量是:" + this.weight);
        BluetoothStatusObserver.getInstance().notifyStatus(17, Float.valueOf(this.weight));
    }
}
